/*
 * Holds a NoteBean list under relativeNotes on a HaveMoreResult base, with a plain getter and
 * setter. The field is null until setRelativeNotes assigns it.
 */
package dorratia.zaiuk.api.result.discovery.note;

import dorratia.zaiuk.api.result.HaveMoreResult;
import dorratia.zaiuk.bean.discovery.note.NoteBean;

import java.util.List;

public class NoteRelativeResult extends HaveMoreResult {

    private List<NoteBean> relativeNotes;

    public List<NoteBean> getRelativeNotes() {
        return relativeNotes;
    }

    public void setRelativeNotes(List<NoteBean> relativeNotes) {
        this.relativeNotes = relativeNotes;
    }
}
