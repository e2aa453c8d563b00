package dorratia.zaiuk.guideview;

import com.blog.www.guideview.Component;

/**
 * Guide on the home screen's publish button.
 */
public class PublicComponent extends TipComponent {

    public PublicComponent() {
        // Anchored above the target, so getYOffset gives -10.
        super("点击这里，发布你的新鲜事", Component.ANCHOR_TOP);
    }
}
