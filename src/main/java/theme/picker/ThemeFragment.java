/*
 * Abstract fragment that shows themes in a two-column grid grouped under section headers and lets
 * the user download, cancel, apply or delete them. Subclasses supply the selected theme and the
 * way to apply one, and may override getThemeLists and getThemeTitles to change the sections.
 * onViewCreated builds the item list and registers downloadListener with ThemeDownloader, and
 * onDestroyView unregisters it, so download events reach rows only while a view exists. Taps go
 * through ThemeAdapter.showMenu, which fills menuItems, sets currentTheme and opens either the
 * popup menu or a download dialog; MenuItemClickListener then acts on currentTheme.
 */
package theme.picker;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashSet;

import app.notification.AppGlobals;
import app.notification.NotificationTheme;
import app.support.Prefs;
import app.theme.ThemeDownloader;

import weather.forecast.alerts.widget.pro.R;

/**
 * 主题设置界面的fragment。
 *
 */
public abstract class ThemeFragment extends Fragment {

	/**
	 * Log tag for the snackbar failures caught below.
	 */
	public static final String TAG = ThemeFragment.class.getSimpleName();
	/**
	 * Created together with the fragment, so onBindViewHolder and the download callbacks share one
	 * binder, which reads getCurrentTheme for the check mark.
	 */
	public ThemeItemBinder themeItemBinder = new ThemeItemBinder(this);
	/**
	 * popupMenu, menuAdapter and menuItems stay null until the first showMenu call creates all
	 * three together; MenuItemClickListener relies on them being set by then.
	 */
	public ListPopupWindow popupMenu;
	public MenuAdapter menuAdapter;
	public ArrayList<MenuAction> menuItems;
	/**
	 * The theme that the open menu or download dialog acts on; showMenu writes it just before
	 * showing either one.
	 */
	public NotificationTheme currentTheme;
	/**
	 * Set in onViewCreated and used as the snackbar anchor; it is null before that.
	 */
	public RecyclerView recyclerView;
	
	public ThemeFragment() {
		super(R.layout.wrv_fragment_widget_theme);
	}

	/**
	 * ThemeItemBinder compares each row's theme with this value using equals to decide which row
	 * gets the check mark.
	 */
	public abstract NotificationTheme getCurrentTheme();

	/**
	 * Called from selectTheme, which then refreshes the list so the check mark moves.
	 */
	public abstract void applyTheme(NotificationTheme theme);

	/**
	 * Each callback finds the row whose theme name matches the tag and rebinds its holder;
	 * success, failure and deletion also show a snackbar. A row that is off screen yields a null
	 * holder, which bind ignores, and the row picks up the new state the next time it is bound.
	 */
	public final ThemeDownloader.ThemeDownloadListener downloadListener=new ThemeDownloader.ThemeDownloadListener() {
		@Override
		public final void onStart(String tag) {
			// indexOfTheme returns -1 for a tag not listed in this fragment, and then nothing
			// happens.
			int position=themeAdapter.indexOfTheme(tag);
			if(position>=0) {
				NotificationTheme theme = themeAdapter.getTheme(position);
				if (theme != null) {
					RecyclerView.ViewHolder holder = themeAdapter.getViewHolder(position);
					themeItemBinder.bind(holder, theme);
				} else if (AppGlobals.debug) {
					// indexOfTheme only returns positions that hold a non-null theme, so this
					// branch is not expected; debug builds throw here, and other builds skip the
					// row.
					throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
				}
			}
		}

		@Override
		public final void onSuccess(String tag) {
			int position=themeAdapter.indexOfTheme(tag);
			if(position>=0) {
				NotificationTheme theme = themeAdapter.getTheme(position);
				if (theme != null) {
					RecyclerView.ViewHolder holder = themeAdapter.getViewHolder(position);
					themeItemBinder.bind(holder, theme);
					showSnackBarDownloadCompleted(theme);
				} else if (AppGlobals.debug) {
					throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
				}
			}
		}

		@Override
		public final void onQueued(final String tag) {
			int position=themeAdapter.indexOfTheme(tag);
			if(position>=0) {
				NotificationTheme theme = themeAdapter.getTheme(position);
				if (theme != null) {
					RecyclerView.ViewHolder holder = themeAdapter.getViewHolder(position);
					themeItemBinder.bind(holder, theme);
				} else if (AppGlobals.debug) {
					throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
				}
			}
		}

		@Override
		public final void onProgress(String tag) {
			int position=themeAdapter.indexOfTheme(tag);
			if(position>=0) {
				NotificationTheme theme = themeAdapter.getTheme(position);
				if (theme != null) {
					RecyclerView.ViewHolder holder = themeAdapter.getViewHolder(position);
					themeItemBinder.bind(holder, theme);
				} else if (AppGlobals.debug) {
					throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
				}
			}
		}

		@Override
		public final void onFailure(String tag, int error) {
			int position=themeAdapter.indexOfTheme(tag);
			if(position>=0) {
				NotificationTheme theme = themeAdapter.getTheme(position);
				if (theme != null) {
					RecyclerView.ViewHolder holder = themeAdapter.getViewHolder(position);
					themeItemBinder.bind(holder, theme);
					showSnackBarDownloadFailed(theme);
					if(AppGlobals.debug) {
						// The raw error code appears only as a debug-build toast.
						Toast.makeText(getContext(), "error="+error, Toast.LENGTH_LONG).show();
					}
				} else if (AppGlobals.debug) {
					throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
				}
			}
		}

		@Override
		public final void onDownloading(String tag) {
			int position=themeAdapter.indexOfTheme(tag);
			if(position>=0) {
				NotificationTheme theme = themeAdapter.getTheme(position);
				if (theme != null) {
					RecyclerView.ViewHolder holder = themeAdapter.getViewHolder(position);
					themeItemBinder.bind(holder, theme);
				} else if (AppGlobals.debug) {
					throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
				}
			}
		}

		@Override
		public final void onDeleted(String tag) {
			int position=themeAdapter.indexOfTheme(tag);
			if(position>=0) {
				NotificationTheme theme = themeAdapter.getTheme(position);
				if (theme != null) {
					RecyclerView.ViewHolder holder = themeAdapter.getViewHolder(position);
					themeItemBinder.bind(holder, theme);
					showSnackBarThemeZipDeleted(theme);
				} else if (AppGlobals.debug) {
					throw new NullPointerException("itemThemeObj==null，这是一种意料之外的NullPointerException，请排查bug");
				}
			}
		}
	};

	/**
	 * Popup menu entries: actionId is the value MenuItemClickListener switches on, and titleRes is
	 * the row text that MenuAdapter shows.
	 */
	public static final class MenuAction {
		public static final MenuAction ACTION_DOWNLOAD = new MenuAction(1,R.string.fenvaro_download);
		public static final MenuAction ACTION_CANCEL = new MenuAction(2,android.R.string.cancel);
		public static final MenuAction ACTION_APPLY = new MenuAction(3,R.string.fenvaro_apply);
		public static final MenuAction ACTION_DELETE = new MenuAction(4,R.string.fenvaro_delete);
		public final int actionId;
		public final int titleRes;

		public MenuAction(int actionId, int titleRes) {
			this.actionId = actionId;
			this.titleRes = titleRes;
		}
	}

	/**
	 * ThemeListAdapter casts itself to this class to reach the fragment, so this must be the
	 * adapter in use.
	 */
	static final class ThemeAdapter extends ThemeListAdapter {
		final ThemeFragment fragment;

		ThemeAdapter(ThemeFragment fragment) {
			this.fragment=fragment;
		}

		@Override
		public final void showMenu(View anchor, NotificationTheme theme) {
			// The popup and its adapter are built on the first menu request and reused afterwards.
			if(null == fragment.popupMenu) {
				fragment.popupMenu=new ListPopupWindow(fragment.getContext());
				fragment.menuItems=new ArrayList<>();
				fragment.menuAdapter=new MenuAdapter(fragment);
				fragment.popupMenu.setAdapter(fragment.menuAdapter);
				fragment.popupMenu.setModal(true);
				fragment.popupMenu.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
				fragment.popupMenu.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

				fragment.popupMenu.setOnItemClickListener(new MenuItemClickListener(fragment));
			}
			// Dismissing first lets the same popup be re-anchored to the row just tapped.
			fragment.popupMenu.dismiss();
			fragment.popupMenu.setAnchorView(anchor);
			fragment.menuItems.clear();

			// Stays 0 unless the status is between -3 and 0; in that case a dialog offering the
			// download replaces the popup.
			int notInstalledTitleRes=0;
			if(null == theme.state) {
				// 无下载状态的主题只能应用。
				fragment.menuItems.add(MenuAction.ACTION_APPLY);
			} else {
				// 根据下载状态修改列表项。
				switch (theme.state.status) {
					// Statuses -3 to 0 offer download, statuses 1, 3 and 4 offer cancel, and
					// status 2 offers apply and delete; any other status leaves the menu empty.
					case -3:
					case -2:
					case -1:
					case 0:
						notInstalledTitleRes=R.string.fenvaro_app_not_installed_title;
						fragment.menuItems.add(MenuAction.ACTION_DOWNLOAD);
						break;
					case 1:
					case 3:
					case 4:
						fragment.menuItems.add(MenuAction.ACTION_CANCEL);
						break;
					case 2:
						fragment.menuItems.add(MenuAction.ACTION_APPLY);
						fragment.menuItems.add(MenuAction.ACTION_DELETE);
						break;
					default:
						break;
				}
			}
			// Set before any UI appears, because both the menu clicks and DownloadClickListener
			// read it.
			fragment.currentTheme=theme;
			fragment.menuAdapter.notifyDataSetChanged();

			if(notInstalledTitleRes!=0) {
				// 标题中的主题名称加上引号。
				String messageContent = "\"" + fragment.getString(theme.titleRes) + "\"";
				// The quoted theme title fills the string's format argument, so a theme titled
				// Rain appears as "Rain" with the quotes.
				String message = fragment.getString(R.string.fenvaro_app_not_installed_title,messageContent);
				AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
				builder.setMessage(message);
				builder.setCancelable(true);
				String content = fragment.getString(R.string.fenvaro_download)+"("+
						Prefs.formatSize(theme.state.size)+")";
				DownloadClickListener downloadClickListener = new DownloadClickListener(fragment);
				builder.setPositiveButton(content, downloadClickListener);
				builder.setNegativeButton(android.R.string.cancel, new DialogCancelClickListener());
				builder.show();
			} else {
				fragment.popupMenu.show();
			}
		}

	}

	/**
	 * Default sections are NotificationTheme.themesOf(1) followed by themesOf(2), paired by index
	 * with the titles from getThemeTitles.
	 */
	public ArrayList<NotificationTheme>[] getThemeLists() {
		ArrayList<NotificationTheme> customs=NotificationTheme.themesOf(1);
		ArrayList<NotificationTheme> systems = NotificationTheme.themesOf(2);
		return (ArrayList<NotificationTheme>[])new ArrayList[]{customs,systems};
	}

	public String[] getThemeTitles() {
		return new String[]{NotificationTheme.titleOf(1),
				NotificationTheme.titleOf(2)};
	}

	/**
	 * 用于显示主题列表。
	 */
	public final ThemeAdapter themeAdapter=new ThemeAdapter(this);

	/**
	 * Shared entry point for applying a theme from a row tap, a menu row or a snackbar action;
	 * rebinding every row moves the check mark to the new theme.
	 */
	public final void selectTheme(NotificationTheme theme) {
		AppGlobals.prepare();

		applyTheme(theme);

		// 更新主题列表。
		themeAdapter.notifyDataSetChanged();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// 设置主题列表。
		recyclerView=view.findViewById(R.id.wrv_fragment_theme_RecyclerView);
		recyclerView.setAdapter(themeAdapter);

		String[] titles = getThemeTitles();
		ArrayList<NotificationTheme>[] lists = getThemeLists();
		// Clearing first stops a recreated view from duplicating rows. Each section adds one
		// header followed by its themes, and entries beyond the shorter of the two arrays are
		// ignored; for example, titles [A, B] with lists of 2 and 1 themes give 5 items: A, two
		// themes, B, one theme.
		themeAdapter.items.clear();
		for (int i = 0; i < titles.length && i < lists.length; i++) {
			themeAdapter.items.add(new ThemeListAdapter.ListItem(titles[i]));
			for (NotificationTheme theme : lists[i]) {
				themeAdapter.items.add(new ThemeListAdapter.ListItem(titles[i], theme));
			}
		}
		themeAdapter.notifyDataSetChanged();

		// 监听下载事件，以更新列表项。
		HashSet<ThemeDownloader.ThemeDownloadListener> listeners = ThemeDownloader.listeners;
		// The listener set is shared with ThemeDownloader, so both adding and removing lock it.
		synchronized (listeners) {
			listeners.add(downloadListener);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		HashSet<ThemeDownloader.ThemeDownloadListener> listeners = ThemeDownloader.listeners;
		synchronized (listeners) {
			listeners.remove(downloadListener);
		}
	}

	/**
	 * Static so that listeners holding only a fragment reference can call it; Snackbar.make throws
	 * IllegalArgumentException when it finds no suitable parent for the view, and that is logged
	 * instead.
	 */
	public static void showBusySnackbar(ThemeFragment fragment) {
		try {
			View recyclerView = fragment.recyclerView;
			Snackbar.make(recyclerView,
					recyclerView.getResources().getText(R.string.co_please_wait_download), Snackbar.LENGTH_LONG).show();
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "showSnackBarDownloadBusy: ",e);
		}
	}

	/**
	 * 显示"主题名称 下载完成！"
	 * @param theme 要显示其标题的主题。
	 */
	private void showSnackBarDownloadCompleted(final NotificationTheme theme) {
		try {
			// The action button applies the downloaded theme through
			// DownloadCompletedClickListener.
			Snackbar snackbar=Snackbar.make(recyclerView,
				getString(theme.titleRes) + " " + getString(R.string.Accu_exo_download_completed), Snackbar.LENGTH_LONG);
			snackbar.setAction(R.string.fenvaro_apply, new DownloadCompletedClickListener(ThemeFragment.this,theme));
			snackbar.show();
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "showSnackBarDownloadCompleted: ",e);
		}
	}

	/**
	 * 显示"主题名称 下载失败！"
	 *
	 * @param theme 要显示其标题的主题。
	 */
	private void showSnackBarDownloadFailed(final NotificationTheme theme) {
		try {
			Snackbar.make(recyclerView,
					getString(theme.titleRes) + " " + getString(R.string.Accu_exo_download_failed), Snackbar.LENGTH_LONG).show();
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "showSnackBarDownloadFailed: ",e);
		}
	}

	/**
	 * 显示"主题名称 已经删除！" 。
	 *
	 * @param theme 要显示其标题的主题。
	 */
	private void showSnackBarThemeZipDeleted(final NotificationTheme theme) {
		try {
			Snackbar.make(recyclerView,
					getString(theme.titleRes) + " " + getString(R.string.fenvaro_deleted), Snackbar.LENGTH_LONG).show();
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "showSnackBarThemeZipDeleted: ",e);
		}
	}

}
