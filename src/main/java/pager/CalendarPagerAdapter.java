package pager;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A calendar pager's pages: one per month of dayList (each the start of a month's first day).
 */
public abstract class CalendarPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Long> dayList = new ArrayList<>();

    @Override
    public int getItemCount() {
        return dayList.size();
    }
}
