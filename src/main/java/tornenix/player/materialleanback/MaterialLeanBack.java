/*
 * Turns a caller's two-level Adapter of lines and cells into nested RecyclerViews. The outer
 * LineAdapter asks the Adapter for the line count, for which lines are custom and for titles. Each
 * bound line gets a fresh CellAdapter that sends cell creation and binding back to the same
 * Adapter, tagged with the line's row. The wrappers translate positions, so the Adapter's
 * onCreateViewHolder receives a row and its onBindViewHolder receives a cell index. A Customizer
 * is read at bind time, so it reaches only lines bound after it is set.
 */
package tornenix.player.materialleanback;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical list of lines. A custom line shows the adapter's own view; every other line shows its
 * title over a horizontal list of its cells. The lists are made in code.
 */
public class MaterialLeanBack extends FrameLayout {

    /**
     * This is the only child and fills the frame, so callers reach it as getChildAt(0).
     */
    private final RecyclerView lines;
    private Customizer customizer;

    /**
     * Only the constructor that takes attributes exists, which is the one layout inflation calls.
     */
    public MaterialLeanBack(Context context, AttributeSet attrs) {
        super(context, attrs);
        lines = new RecyclerView(context);
        lines.setLayoutManager(new LinearLayoutManager(context));
        addView(lines, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCustomizer(Customizer customizer) {
        this.customizer = customizer;
    }

    /**
     * Each call wraps the Adapter in a new LineAdapter, so every line is bound again from scratch.
     */
    public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
        lines.setAdapter(new LineAdapter<VH>(adapter));
    }

    public interface Customizer {
        void customizeTitle(TextView textView);
    }

    public static abstract class Adapter<VH extends ViewHolder> {
        public abstract int getLineCount();

        public abstract int getCellsCount(int line);

        /**
         * It receives the line's row, not a view type, so holders can differ per line.
         */
        public abstract VH onCreateViewHolder(ViewGroup viewGroup, int row);

        /**
         * The cell argument is the index within its line; the holder's row field tells which line
         * it belongs to.
         */
        public abstract void onBindViewHolder(VH viewHolder, int cell);

        public String getTitleForRow(int row) {
            return null;
        }

        /**
         * Reached only for rows where isCustomView returns true, with that row as the argument.
         */
        public RecyclerView.ViewHolder getCustomViewForRow(ViewGroup viewgroup, int row) {
            return null;
        }

        public boolean isCustomView(int row) {
            return false;
        }

        public void onBindCustomView(RecyclerView.ViewHolder viewHolder, int row) {
        }
    }

    /**
     * A cell of a line; row and cell are set before each onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * CellAdapter writes these just before each onBindViewHolder, so on a recycled holder they
         * describe its latest bind.
         */
        public int row;
        public int cell;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class LineHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final RecyclerView cells;

        LineHolder(LinearLayout line, TextView title, RecyclerView cells) {
            super(line);
            this.title = title;
            this.cells = cells;
        }
    }

    private class LineAdapter<VH extends ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Negative, so it never equals a custom row's view type, which is that row's non-negative
         * position.
         */
        private static final int TYPE_LINE = -1;
        private final Adapter<VH> adapter;

        LineAdapter(Adapter<VH> adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemCount() {
            return adapter.getLineCount();
        }

        // A custom line's view type is its row, so getCustomViewForRow gets the row it is made for.
        @Override
        public int getItemViewType(int position) {
            // Example: if only row 0 is custom, the types are 0, -1, -1 and so on. Each custom row
            // has a type of its own, so the recycled pool never hands one row's custom holder to
            // another.
            return adapter.isCustomView(position) ? position : TYPE_LINE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any type other than TYPE_LINE is a custom row's index and is passed straight
            // through.
            if (viewType != TYPE_LINE) {
                return adapter.getCustomViewForRow(parent, viewType);
            }
            Context context = parent.getContext();
            // A normal line is built in code as a vertical LinearLayout holding the title as child
            // 0 and the cell list as child 1. Code elsewhere finds the cells by that index.
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.VERTICAL);
            line.setLayoutParams(new RecyclerView.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(context);
            line.addView(title);
            RecyclerView cells = new RecyclerView(context);
            // Horizontal and not reversed, so cells run left to right.
            cells.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            line.addView(cells);
            return new LineHolder(line, title, cells);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder not built here came from getCustomViewForRow, so anything that is not a
            // LineHolder is bound as custom.
            if (!(holder instanceof LineHolder)) {
                adapter.onBindCustomView(holder, position);
                return;
            }
            LineHolder line = (LineHolder) holder;
            // A null title, which is the Adapter's default, leaves the TextView empty.
            line.title.setText(adapter.getTitleForRow(position));
            if (customizer != null) {
                customizer.customizeTitle(line.title);
            }
            // A new CellAdapter on every bind fixes the row, so a recycled line view shows the
            // cells of the row it is now bound to.
            line.cells.setAdapter(new CellAdapter<VH>(adapter, position));
        }
    }

    private static class CellAdapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {
        private final Adapter<VH> adapter;
        private final int row;

        CellAdapter(Adapter<VH> adapter, int row) {
            this.adapter = adapter;
            this.row = row;
        }

        @Override
        public int getItemCount() {
            return adapter.getCellsCount(row);
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every cell of a line is created with the same row argument, and viewType is ignored.
            return adapter.onCreateViewHolder(parent, row);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            // These are set before delegating, so the Adapter's binding and any later code can
            // read which row and cell the holder shows.
            holder.row = row;
            holder.cell = position;
            adapter.onBindViewHolder(holder, position);
        }
    }
}
