/*
 * Shared hub for a group of links. It maps each view to its link and holds the single primary
 * link, if there is one; on finalization it releases every link it still holds.
 */
package scroll.link;

import android.view.View;

import java.util.HashMap;
import java.util.HashSet;

// 它被用作“滚动联动”组件的中心协调者，负责管理主要滚动源和将其作为事件转播给其他次要滚动目标，并确保在生命周期结束时资源被正确释放。
public final class ScrollLinkHelper // 统一管理多个滚动联动组件
{
    // 用于按 View 对象管理滚动联动实例 (ScrollLink)
    public final HashMap<View, ScrollLink> linksByView = new HashMap<>();


    public ScrollLink primary = null;

    @Override
    public final void finalize() throws Throwable {

        // Loops over a copy of the keys because entries are removed inside the loop; null keys are
        // skipped and stay in the map.
        for (View view : new HashSet<>(linksByView.keySet())) {
            if (view == null) {
                continue;
            }
            ScrollLink link = linksByView.remove(view);
            if (link != null) {
                link.release();
            }
        }
        super.finalize();
    }

}
