/*
 * Looks up one cached team by id in Realm and returns a detached copy, or null when no team has
 * that id.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;

import pro.zensatro.zensatro.models.content.teams.Team;
import pro.zensatro.zensatro.repository.interfaces.TeamRepository;

public class DefaultTeamRepository implements TeamRepository {

    @Override
    public Team getTeam(int teamId) {
        Realm realm = Realm.getDefaultInstance();
        Team team = realm.where(Team.class).equalTo("id", teamId).findFirst();
        // The copy is taken before close, because the managed object cannot be used afterwards.
        team = team == null ? null : realm.copyFromRealm(team);
        realm.close();
        return team;
    }
}
