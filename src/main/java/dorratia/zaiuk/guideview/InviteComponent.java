package dorratia.zaiuk.guideview;

import com.blog.www.guideview.Component;

/**
 * Guide on the invite code in the mine page.
 */
public class InviteComponent extends TipComponent {

    public InviteComponent() {
        // Anchored below the target; TipComponent shifts it down 10.
        super("这是你的邀请码，邀请好友一起来吧", Component.ANCHOR_BOTTOM);
    }
}
