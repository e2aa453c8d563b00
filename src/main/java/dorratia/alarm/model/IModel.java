/*
 * Contract each model here implements so its screen can detach the model and stop callbacks
 * reaching a dead view.
 */
package dorratia.alarm.model;

public interface IModel {

    //释放对视图的引用
    void release();
}
