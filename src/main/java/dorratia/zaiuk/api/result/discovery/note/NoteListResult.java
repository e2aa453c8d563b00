/*
 * Adds a notes list of NoteBean to the inherited HaveMoreResult fields, and getNotes is null when
 * the list was absent.
 */
package dorratia.zaiuk.api.result.discovery.note;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.note.NoteBean;

import java.util.List;

public class NoteListResult extends HaveMoreResult {
    private List<NoteBean> notes;

    public List<NoteBean> getNotes() {
        return notes;
    }
}
