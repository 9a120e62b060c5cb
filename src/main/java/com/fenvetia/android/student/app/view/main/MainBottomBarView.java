/*
 * A four-button bottom bar that keeps one button selected, identified by currIndex, and reports
 * clicks to a listener. A click updates the selection through setSelectedByIndex, then passes the
 * resulting index to the listener. Calls from outside to setSelectedByIndex change the selection
 * without notifying the listener.
 */
package com.fenvetia.android.student.app.view.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.telvifen.android.student.R;

public class MainBottomBarView extends LinearLayout implements View.OnClickListener {

	private static final int INDEX_TEACHER = 0;
	private static final int INDEX_COURSE = 1;
	private static final int INDEX_FIND = 2;
	private static final int INDEX_MINE = 3;
	/**
	 * Starts at 0, so the teacher button is the default selection.
	 */
	private int currIndex;
	private ImageButton ib_teacher, ib_course, ib_find, ib_mine;

	private OnBottomClick mListener;

	public MainBottomBarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MainBottomBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MainBottomBarView(Context context) {
		super(context);
	}

	@Override
	protected void onFinishInflate() {// 框架载入完毕
		super.onFinishInflate();
		// The child buttons can only be found once inflation has finished. Every method that
		// touches them relies on this having run first.
		initView();
	}

	private void initView() {

		ib_teacher = (ImageButton) this.findViewById(R.id.btn_bottom_teacher);
		ib_course = (ImageButton) this.findViewById(R.id.btn_bottom_course);
		ib_find = (ImageButton) this.findViewById(R.id.btn_bottom_find);
		ib_mine = (ImageButton) this.findViewById(R.id.btn_bottom_mine);

		ib_teacher.setOnClickListener(this);
		ib_course.setOnClickListener(this);
		ib_find.setOnClickListener(this);
		ib_mine.setOnClickListener(this);

	}

	public void setSelectedByIndex(int index) {
		// Only the upper bound is checked. An index of 5 is ignored. An index of -1 clears the old
		// selection and is stored, but no button is then shown as selected.
		if (index < 4) {
			// Runs before currIndex changes, because cancelSelectedView clears the button for the
			// old index.
			cancelSelectedView();
			currIndex = index;
			setSelectedView(index);
		}
	}

	public int getSelectedIndex() {
		return currIndex;
	}

	public void setListener(OnBottomClick click) {
		mListener = click;
		// Also marks the current button as selected, so the initial state shows once a listener is
		// attached.
		setSelectedView(currIndex);
	}

	private void setSelectedView(int index) {
		switch (index) {
		case INDEX_TEACHER:
			ib_teacher.setSelected(true);
			break;
		case INDEX_COURSE:
			ib_course.setSelected(true);
			break;
		case INDEX_FIND:
			ib_find.setSelected(true);
			break;
		case INDEX_MINE:
			ib_mine.setSelected(true);
			break;
		}
	}

	private void cancelSelectedView() {
		switch (currIndex) {
		case INDEX_TEACHER:
			ib_teacher.setSelected(false);
			break;
		case INDEX_COURSE:
			ib_course.setSelected(false);
			break;
		case INDEX_FIND:
			ib_find.setSelected(false);
			break;
		case INDEX_MINE:
			ib_mine.setSelected(false);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_bottom_teacher:
			setSelectedByIndex(INDEX_TEACHER);
			break;
		case R.id.btn_bottom_course:
			setSelectedByIndex(INDEX_COURSE);
			break;
		case R.id.btn_bottom_find:
			setSelectedByIndex(INDEX_FIND);
			break;
		case R.id.btn_bottom_mine:
			setSelectedByIndex(INDEX_MINE);
			break;
		}
		// Fires even when the clicked button was already selected. An id that matches no case
		// reports the unchanged index.
		if (mListener != null) {
			mListener.clickItem(currIndex);
		}

	}

	public interface OnBottomClick {
		public void clickItem(int index);
	}

}
