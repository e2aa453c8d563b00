/*
 * Presenter for the note filter screen; it adds nothing to its interface.
 */
package dorratia.zaiuk.fragment.filter.presenter;

public class NoteFilterPresenter implements INoteFilterPresenter {
    
}
