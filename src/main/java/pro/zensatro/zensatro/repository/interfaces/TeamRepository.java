package pro.zensatro.zensatro.repository.interfaces;

import pro.zensatro.zensatro.models.content.teams.Team;

public interface TeamRepository {

    /** A detached copy of the cached team (teams come with the attendees), or null. */
    Team getTeam(int teamId);
}
