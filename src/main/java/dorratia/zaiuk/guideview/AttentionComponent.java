package dorratia.zaiuk.guideview;

import com.blog.www.guideview.Component;

/**
 * Guide on the filter of the followed-posts list.
 */
public class AttentionComponent extends TipComponent {

    public AttentionComponent() {
        // Anchored below the target; TipComponent shifts it down 10.
        super("在这里筛选你关注的内容", Component.ANCHOR_BOTTOM);
    }
}
