/*
 * Extends HaveMoreResult with a notes list of NotePublishBean, null until setNotes is called; no
 * other state is declared here.
 */
package dorratia.zaiuk.api.result.mine;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.mine.NotePublishBean;

import java.util.List;

public class NotePublishResult extends HaveMoreResult {
    private List<NotePublishBean> notes;

    public List<NotePublishBean> getNotes() {
        return notes;
    }

    public void setNotes(List<NotePublishBean> notes) {
        this.notes = notes;
    }
}
