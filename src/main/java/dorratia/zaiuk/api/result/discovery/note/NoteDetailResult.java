/*
 * Wraps one NoteDetailBean under note, and it is null if the response had none.
 */
package dorratia.zaiuk.api.result.discovery.note;

import dorratia.zaiuk.bean.discovery.note.NoteDetailBean;

public class NoteDetailResult {
    private NoteDetailBean note;

    public NoteDetailBean getNote() {
        return note;
    }
}
