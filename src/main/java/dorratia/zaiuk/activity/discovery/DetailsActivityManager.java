/*
 * Keeps a stack of open detail screens through one shared instance. Screens are pushed when
 * created. onCreateNewActivity finishes and removes the top screen once more than one is held, and
 * onBackPressed empties the stack.
 */
package dorratia.zaiuk.activity.discovery;

import java.util.Stack;

/***
 * 维护一个详情界面栈
 */
public class DetailsActivityManager {

    private static class Instance{
        static DetailsActivityManager instance = new DetailsActivityManager();
    }
    public static DetailsActivityManager getInstance(){
        return Instance.instance;
    }

    private DetailsActivityManager(){}

    private Stack<BaseDetailActivity> detailsActivityStack = new Stack<BaseDetailActivity>();

    public void onCreateNewActivity(){

        if(detailsActivityStack != null && !detailsActivityStack.isEmpty()) {
            // With only one screen held, nothing is finished, so that screen stays open.
            if (detailsActivityStack.size() > 1) {

                BaseDetailActivity topActivity = detailsActivityStack.pop();
                topActivity.finish();
            }
        }
    }

    public void onActivityCreated(BaseDetailActivity detailActivity){
        if(detailsActivityStack == null)
            detailsActivityStack = new Stack<>();

        detailsActivityStack.push(detailActivity);
    }

    public void onBackPressed(){
        if (detailsActivityStack == null || detailsActivityStack.empty())
            return;

        detailsActivityStack.pop();
        // After the pop, clear removes every remaining entry too, so one back press leaves the
        // stack empty.
        detailsActivityStack.clear();
    }
}
