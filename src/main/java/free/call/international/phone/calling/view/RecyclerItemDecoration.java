/*
 * Spaces items of a RecyclerView laid out itemNum per row: every item gets itemSpace above it, and
 * the side spacing depends on where the item falls in its row.
 */
package free.call.international.phone.calling.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

	private int itemSpace;
	private int itemNum;

	/**
	 * @param itemSpace 每项的间距
	 * @param itemNum   列数（横向排列或竖向排列时行数/列数）
	 */
	public RecyclerItemDecoration(int itemSpace, int itemNum) {
		this.itemSpace = itemSpace;
		this.itemNum = itemNum;
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);

		outRect.top = itemSpace;

		// An item at a position that is a multiple of itemNum gets a full left and a half right
		// offset, and every other item gets the reverse; e.g. itemSpace 20 with 2 per row gives
		// item 0 left 20/right 10 and item 1 left 10/right 20, a 20 px gap between them.
		if (parent.getChildAdapterPosition(view) % itemNum == 0) {
			outRect.left = itemSpace;
			outRect.right = itemSpace / 2;
		} else {
			outRect.left = itemSpace / 2;
			outRect.right = itemSpace;
		}

	}
}
