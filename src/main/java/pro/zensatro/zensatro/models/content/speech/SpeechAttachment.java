/*
 * Stored file attached to a speech. It holds a display name, the size as text, the file reference
 * and the file name, has no key and is only read here.
 */
package pro.zensatro.zensatro.models.content.speech;

import io.realm.RealmObject;

public class SpeechAttachment extends RealmObject {
    private String name;
    private String size;
    private String file;
    private String fileName;

    public String getName() { return name; }
    public String getSize() { return size; }
    public String getFile() { return file; }
    public String getFileName() { return fileName; }
}
