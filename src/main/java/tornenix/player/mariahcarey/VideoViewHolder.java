/*
 * Holds one cell's text and image views. It looks them up once, when the cell view is created, so
 * binding does not search the view tree again.
 */
package tornenix.player.mariahcarey;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import tornenix.player.materialleanback.MaterialLeanBack;

/**
 * One video cell of a playlist row, made from layout/cell_test.
 */
public class VideoViewHolder extends MaterialLeanBack.ViewHolder {
    TextView textView;
    ImageView imageView;

    public VideoViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.textView);
        imageView = (ImageView) itemView.findViewById(R.id.imageView);
    }
}
