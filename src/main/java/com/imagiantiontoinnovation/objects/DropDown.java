/*
 * Wires five buttons inside a menu view to this one OnClickListener and turns each tap into a call
 * on the listener set afterwards. showHideMenu and hideMenu only change the container's
 * visibility.
 */
package com.imagiantiontoinnovation.objects;

import android.app.Activity;
import android.view.View;

import com.Garbemex.UrduRecipes.R;

/**
 * The drop-down menu of MainIndex and DetailIndex: the container (the dropdown layout) is shown
 * or hidden, and its buttons call the listener.
 */
public class DropDown implements View.OnClickListener {
	public interface OndropDownButtonListener {
		void onSettingsClick();

		void onRatusClick();

		void onMoreAppClick();

		void onFblikeClick();

		void onInviteFriendsClick();
	}

	private View container;
	private OndropDownButtonListener listener;

	public DropDown(Activity activity, View container) {
		this.container = container;
		for (int id : new int[] { R.id.menu_settings, R.id.menu_rate, R.id.menu_more_apps,
				R.id.menu_fb, R.id.menu_invite }) {
			// Each of the five ids must be inside container: findViewById would otherwise return
			// null and this line would throw.
			container.findViewById(id).setOnClickListener(this);
		}
	}

	public void setOnbuttonListener(OndropDownButtonListener listener) {
		this.listener = listener;
	}

	public void showHideMenu() {
		// Only VISIBLE counts as shown; GONE and INVISIBLE both become VISIBLE.
		container.setVisibility(container.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}

	public void hideMenu() {
		container.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.menu_settings:
			// setOnbuttonListener must have been called before any tap reaches here.
			listener.onSettingsClick();
			break;
		case R.id.menu_rate:
			listener.onRatusClick();
			break;
		case R.id.menu_more_apps:
			listener.onMoreAppClick();
			break;
		case R.id.menu_fb:
			listener.onFblikeClick();
			break;
		case R.id.menu_invite:
			listener.onInviteFriendsClick();
			break;
		}
	}
}
