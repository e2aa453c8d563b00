package dorratia.zaiuk.api.result.discovery.note;

import dorratia.zaiuk.api.result.HaveMoreResult;

import java.util.List;

public class NoteListResult extends HaveMoreResult {
    private List notes;

    public List getNotes() {
        return notes;
    }
}
