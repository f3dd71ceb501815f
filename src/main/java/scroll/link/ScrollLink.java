/*
 * Base class for one scrollable view in a linked group; it holds the view's last progress, whether
 * it is scrolling, and the shared helper. setScrolling makes the first link that starts scrolling
 * the helper's primary, and clears the primary when that link stops. submitScroll records a link's
 * progress and pushes it into the other links' applyScroll. Subclasses call both methods from
 * their view listeners and implement applyScroll and release.
 */
package scroll.link;

import android.util.Log;

import java.util.HashSet;
import java.util.Iterator;

public abstract class ScrollLink {

    public boolean scrolling = false;

    /**
     * Last progress this link submitted. A value of 0 also marks a link that has not been
     * positioned yet, which the no-primary branch of submitScroll relies on.
     */
    public float offset;

    public final ScrollLinkHelper helper;

    /**
     * When true, submitScroll only records the offset and setScrolling does nothing.
     */
    public boolean released = false;


    public ScrollLink(ScrollLinkHelper scrollLinkHelper) {
        this.helper = scrollLinkHelper;
    }

    public abstract void applyScroll(float f);


    public abstract void release();

    /**
     * 用于联动实例之间同步滚动位置。
     * 记录新的滚动位置，然后将其传播给其他联动实例。
     */
    public final void submitScroll(float offset) {
        this.offset = offset;

        if (!released) {
            ScrollLinkHelper helper = this.helper;
            if (helper.primary == null) {
                Log.d("a", "submitScrollSch: 没有Helper处于主要滚动状态，scrollLinkHelper=" + getClass().getSimpleName() + ",sch=" + offset);
                // With no primary, a non-zero offset is copied only to links still at 0, so views
                // that were never positioned catch up and views already placed do not move.
                if (offset != 0.0F) {
                    // Iterates over a copy of the links, so changes to the map during applyScroll
                    // cannot disturb the loop; the HashSet also visits a link registered under
                    // several views only once.
                    Iterator<ScrollLink> it = new HashSet<>(helper.linksByView.values()).iterator();
                    while (it.hasNext()) {
                        ScrollLink link = it.next();

                        if (link != this && link.offset == 0.0F) {
                            link.applyScroll(offset);
                        }
                    }
                }
            }
            // Only the primary passes its offset on. When the other links scroll as a result,
            // their own submitScroll calls reach neither branch while a primary exists, which
            // stops the echo.
            if (this == helper.primary) {
                Log.d("a", "submitScrollSch:Main=" + getClass().getSimpleName() + ", sch=" + offset);
                Iterator<ScrollLink> it2 = new HashSet<>(helper.linksByView.values()).iterator();
                while (it2.hasNext()) {
                    ScrollLink link2 = it2.next();
                    if (link2 != this) {
                        link2.applyScroll(offset);
                    }
                }
            }
        }
    }


    /**
     * 设置当前联动实例的活跃状态，并根据这个状态通知 ScrollLinkHelper 更新主要滚动视图。
     * 用来切换同步过程中的主要活动组件，以确保只有一个 View 是主动滚动源。
     */
    public final void setScrolling(boolean scrolling) {
        if (!released && scrolling != this.scrolling) {
            this.scrolling = scrolling;
            if (scrolling) {

                ScrollLinkHelper helper = this.helper;
                // A link that starts scrolling while another link is primary does not take over.
                if (helper.primary == null) {
                    helper.primary = this;
                }
            } else {
                ScrollLinkHelper helper2 = this.helper;
                // Only the primary itself can clear the slot, when it becomes idle.
                if (helper2.primary == this) {
                    helper2.primary = null;
                }
            }
        }
    }

}
