package dorratia.zaiuk.guideview;

import com.blog.www.guideview.Component;

/**
 * Guide on the account binding entry of the profile screen.
 */
public class BIndComponent extends TipComponent {

    public BIndComponent() {
        // Anchored below the target; TipComponent shifts it down 10.
        super("在这里绑定账号，登录更方便", Component.ANCHOR_BOTTOM);
    }
}
