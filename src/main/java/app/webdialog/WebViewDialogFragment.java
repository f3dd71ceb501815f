/*
 * Shows a registered BaseWebView in a full-screen, untitled dialog by moving it out of its current
 * parent into the dialog layout, and moves it back when the dialog's view is destroyed. The web
 * view is looked up by the "webViewId" argument in BaseWebView.instances. A missing id, a missing
 * instance, or one whose hasFullScreenContainer is true dismisses the dialog with no view. While
 * the view is away, its original parent, child index and layout params are stored on the web view
 * itself; onDestroyView reinserts it and clears them. The web view's onStop and onStart bracket
 * the time it spends in the dialog.
 */
package app.webdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.log.LogUtil;

import config.AppConfig;

import weather.forecast.alerts.widget.pro.R;
import web.view.BaseWebView;

public class WebViewDialogFragment extends DialogFragment {
    public static final String TAG = WebViewDialogFragment.class.getSimpleName();
    public BaseWebView webView;
    public ViewGroup webViewParent;
    public ViewGroup bannerContainer;
    public Object adsToken;

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        return new WebViewDialog(requireContext(), getTheme());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            var id = getArguments().getString("webViewId");
            if (id != null) {
                LogUtil.logValue("_BaseWebViewDialogFragment.onCreateView: mWebViewId=", id, TAG);
                webView = BaseWebView.instances.get(id);
                if ((webView != null) && !webView.hasFullScreenContainer()) {
                    var view = inflater.inflate(R.layout._base_dialog_fragment_web_view, container, false);
                    webViewParent = view.findViewById(R.id.base_web_view_parent);
                    // Move the web view out of its current parent into the dialog, remembering where it was
                    if (webView.fullScreenContainer == null && webView.getParent() != null) {
                        webView.fullScreenContainer = (ViewGroup) webView.getParent();
                        webView.savedLayoutParams = webView.getLayoutParams();
                        // For example, a parent holding [toolbar, webView, footer] gives
                        // originalIndex 1, so onDestroyView reinserts the view between the same
                        // siblings with its saved layout params.
                        webView.originalIndex = webView.fullScreenContainer.indexOfChild(webView);
                        webView.fullScreenContainer.removeView(webView);
                        webViewParent.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // onStop runs only when the view was actually moved here, matching the
                        // onStart in onDestroyView, which also runs only while fullScreenContainer
                        // is set.
                        webView.onStop();
                    }
                    var dialog = (WebViewDialog) getDialog();
                    if (dialog != null) {
                        // Handing the web view to the dialog lets the back key check whether its
                        // page is ready.
                        dialog.webView = webView;
                    }
                    bannerContainer = view.findViewById(R.id.base_layout_banner_ads);
                    AppConfig.instance.onBannerCreated();
                    adsToken = null;
                    return view;
                }
                // Clearing webView keeps onDestroyView from restoring a view this fragment never
                // moved.
                webView = null;
                dismiss();
                return null;
            }
        }
        dismiss();
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            var parent = webViewParent;
            // Put the web view back into its original parent
            if (webView.fullScreenContainer != null) {
                // parent is the dialog container captured in onCreateView. The view must leave it
                // before addView, because a view can have only one parent.
                parent.removeView(webView);
                webView.fullScreenContainer.addView(webView, webView.originalIndex, webView.savedLayoutParams);
                // Clearing fullScreenContainer marks the view as not moved. This lets a later
                // dialog move it again.
                webView.fullScreenContainer = null;
                webView.savedLayoutParams = null;
                webView.onStart();
            }
        }
        // bannerContainer is set only on the path that called onBannerCreated, so early dismissals
        // skip onBannerDestroyed.
        if (bannerContainer != null) {
            AppConfig.instance.onBannerDestroyed();
            adsToken = null;
        }
    }

    public static final class WebViewDialog extends Dialog {
        public BaseWebView webView;

        public WebViewDialog(@NonNull Context context, int theme) {
            super(context, theme);
        }

        @Override
        public final void onBackPressed() {
            // Back reaches the default close handling only when no web view is attached or its
            // page is not ready. While the page is ready, the key is swallowed and the dialog
            // stays open.
            if ((webView == null) || !webView.isPageReady()) {
                super.onBackPressed();
            }
        }

        @Override
        public final void dismiss() {
            super.dismiss();
            // Cleared after dismissal, so later back presses fall through to the default handling.
            webView = null;
        }
    }
}
