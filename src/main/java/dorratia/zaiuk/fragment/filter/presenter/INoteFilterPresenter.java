/*
 * Declares the presenter contract for the note filter screen, currently with no methods.
 */
package dorratia.zaiuk.fragment.filter.presenter;

public interface INoteFilterPresenter {
    
}
