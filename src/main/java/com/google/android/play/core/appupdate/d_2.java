/*
 * Gathers unrelated static helpers and a few small interface implementations into one class. The
 * largest group checks an APK's v2 signing block: z0 finds the ZIP end-of-central-directory record
 * and the signing block, M0 walks the signer list, K0 checks each signer's signature, digests and
 * certificates, and L0 recomputes the content digests to compare against them. All of these read
 * length-prefixed little-endian fields through G0, H0 and J0. Other helpers convert
 * work-scheduling enums to and from stored ints, handle SQLite cursors, triggers and headers, and
 * pick Kotlin reflection callers. Still others read images and JSON from zips, compute a lunar
 * position, and read or write app settings. The only shared mutable state is the static
 * WeakReference p, whose referent supplies the Context for several preference reads and writes.
 */
package com.google.android.play.core.appupdate;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.AbstractWindowedCursor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.play.core.assetpacks.r0_2;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.gson.internal.ObjectConstructor;

import apkverify.InvalidApkException;

import appcore.AppContext;

import assetsource.AssetSource;

import astro.Astro;
import astro.AstroTime;
import astro.CoordTransform;
import astro.SphericalCoords;

import builders.GrowableList;

import builtins.BuiltInTypes;

import builtinsmap.JavaClassMap;

import bytes.ByteBuffers;

import chart.ChartPoint;

import checks.Checks;

import components.ComponentMaker;
import components.ComponentSource;

import constraints.Anchor;
import constraints.Widget;
import constraints.WidgetContainer;

import continuationimpl.ContinuationBase;
import continuationimpl.StackFrame;

import coroutinecore.Continuable;
import coroutinecore.CoroutineCtx;
import coroutinecore.Interceptor;

import coroutines.DispatchedJob;
import coroutines.UndispatchedJob;
import coroutines.UndispatchedMarker;

import descriptors.ClassDesc;
import descriptors.DeclarationDesc;
import descriptors.PropertyDesc;
import descriptors.Visibilities;

import descriptorutil.DescriptorHelpers;

import deserialized.DeserializedProp;

import encoding.DataEncoder;
import encoding.EncodeOptions;

import enums.EnumChecks;

import errors.UnmatchedBranchException;

import flags.FlagStore;

import framework.SqliteDb;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.security.DigestException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import linear.EquationSystem;

import lists.ArrayCollection;
import lists.ArrayFunctions;
import lists.Joining;
import lists.NoItems;

import markers.Marker;

import measurement.AppResources;
import measurement.FlagHolder;
import measurement.FlagSupplier;
import measurement.Flags;

import metadatajvm.JvmFlags;
import metadatajvm.MemberSig;

import metadataproto.JvmProto;

import names.ClassIdent;
import names.QualifiedName;
import names.UnsafeName;

import notify.Notifier;

import ops.AppOps;

import org.json.JSONException;
import org.json.JSONObject;

import phenotype.FlagProvider;

import platform.Platform;

import playcore.BinderAdapter;
import playcore.DataSource;
import playcore.ElementMaker;
import playcore.FileRange;
import playcore.PathPatcher;
import playcore.SignedData;
import playcore.UpdateService;
import playcore.UpdateServiceProxy;
import playcore.UpdateServiceStub;
import playcore.WrappedCertificate;

import prefs.PrefStore;

import reflectcalls.Caller;
import reflectcalls.MemberCaller;
import reflectcalls.ThrowingCaller;
import reflectcalls.UnboxCaller;

import reflectimpl.ContainerImpl;
import reflectimpl.FunctionSignature;
import reflectimpl.JvmNames;
import reflectimpl.PropertyImpl;
import reflectimpl.PropertySignature;
import reflectimpl.ReflectionError;
import reflectimpl.SignatureMapper;

import reporting.ClassReporter;

import resolveutil.DescriptorUtils;
import resolveutil.InlineChecks;

import room.Database;

import settings.Settings;

import strings.StringChecks;

import support.SqlDatabase;
import support.SqlQuery;
import support.Texts;

import types.SimpleKType;
import types.TypeChecks;

import util.Helpers;

import valueclasses.InlineClasses;

import work.WorkConstraints;
import work.WorkStatus;

import workmodel.GenerationalId;
import workmodel.WorkSpecEntry;

/**
 * Every interface method here works only on its arguments and on static state, and the class has
 * no instance fields. The static d0, e0, f0, o0 and C0 instances are therefore interchangeable,
 * and the static helpers need no instance at all.
 */
public class d_2 implements BinderAdapter, ObjectConstructor, ComponentMaker, DataEncoder, PathPatcher, ElementMaker,
        FlagSupplier, ClassReporter {
    public static e_2 o;
    /**
     * Source of the Context for K, L, W and r0. When p is null they use AppContext.context
     * instead. When p is set but its referent has been cleared, get() yields null, and that null
     * is what reaches PrefStore.
     */
    public static WeakReference p;
    public static d_2 t0;
    /**
     * Attribute id arrays such as this one pair framework ids with the app's own ids of the same
     * name. A TypedArray obtained with one of them is indexed by position in the array, so
     * inserting or reordering entries shifts every index that reads from it.
     */
    public static final int[] q = {android.R.attr.summaryOn, android.R.attr.summaryOff,
            android.R.attr.disableDependentsState, weather.forecast.alerts.widget.pro.R.attr.disableDependentsState,
            weather.forecast.alerts.widget.pro.R.attr.summaryOff, weather.forecast.alerts.widget.pro.R.attr.summaryOn};
    public static final int[] r = {android.R.attr.dialogTitle, android.R.attr.dialogMessage, android.R.attr.dialogIcon,
            android.R.attr.positiveButtonText, android.R.attr.negativeButtonText, android.R.attr.dialogLayout,
            weather.forecast.alerts.widget.pro.R.attr.dialogIcon,
            weather.forecast.alerts.widget.pro.R.attr.dialogLayout,
            weather.forecast.alerts.widget.pro.R.attr.dialogMessage,
            weather.forecast.alerts.widget.pro.R.attr.dialogTitle,
            weather.forecast.alerts.widget.pro.R.attr.negativeButtonText,
            weather.forecast.alerts.widget.pro.R.attr.positiveButtonText};
    public static final int[] s = {weather.forecast.alerts.widget.pro.R.attr.useSimpleSummaryProvider};
    public static final int[] t = {android.R.attr.entries, android.R.attr.entryValues,
            weather.forecast.alerts.widget.pro.R.attr.entries, weather.forecast.alerts.widget.pro.R.attr.entryValues,
            weather.forecast.alerts.widget.pro.R.attr.useSimpleSummaryProvider};
    public static final int[] u = {android.R.attr.entries, android.R.attr.entryValues,
            weather.forecast.alerts.widget.pro.R.attr.entries, weather.forecast.alerts.widget.pro.R.attr.entryValues};
    /**
     * The same positional rule applies. Here icon, layout and title come from the lottie R class
     * while the other app-side entries come from the app's R class, so the ids in those three
     * slots follow that library's resources.
     */
    public static final int[] v = {android.R.attr.icon, android.R.attr.persistent, android.R.attr.enabled,
            android.R.attr.layout, android.R.attr.title, android.R.attr.selectable, android.R.attr.key,
            android.R.attr.summary, android.R.attr.order, android.R.attr.widgetLayout, android.R.attr.dependency,
            android.R.attr.defaultValue, android.R.attr.shouldDisableView, android.R.attr.fragment,
            android.R.attr.singleLineTitle, android.R.attr.iconSpaceReserved,
            weather.forecast.alerts.widget.pro.R.attr.allowDividerAbove,
            weather.forecast.alerts.widget.pro.R.attr.allowDividerBelow,
            weather.forecast.alerts.widget.pro.R.attr.defaultValue,
            weather.forecast.alerts.widget.pro.R.attr.dependency,
            weather.forecast.alerts.widget.pro.R.attr.enableCopying, weather.forecast.alerts.widget.pro.R.attr.enabled,
            weather.forecast.alerts.widget.pro.R.attr.fragment, com.airbnb.lottie.R.attr.icon,
            weather.forecast.alerts.widget.pro.R.attr.iconSpaceReserved,
            weather.forecast.alerts.widget.pro.R.attr.isPreferenceVisible,
            weather.forecast.alerts.widget.pro.R.attr.key, com.airbnb.lottie.R.attr.layout,
            weather.forecast.alerts.widget.pro.R.attr.order, weather.forecast.alerts.widget.pro.R.attr.persistent,
            weather.forecast.alerts.widget.pro.R.attr.selectable,
            weather.forecast.alerts.widget.pro.R.attr.shouldDisableView,
            weather.forecast.alerts.widget.pro.R.attr.singleLineTitle,
            weather.forecast.alerts.widget.pro.R.attr.summary, com.airbnb.lottie.R.attr.title,
            weather.forecast.alerts.widget.pro.R.attr.widgetLayout};
    public static final int[] w = {android.R.attr.orderingFromXml,
            weather.forecast.alerts.widget.pro.R.attr.initialExpandedChildrenCount,
            weather.forecast.alerts.widget.pro.R.attr.orderingFromXml};
    public static final int[] x = {android.R.attr.maxWidth, android.R.attr.maxHeight,
            weather.forecast.alerts.widget.pro.R.attr.maxHeight, weather.forecast.alerts.widget.pro.R.attr.maxWidth};
    public static final int[] y = {android.R.attr.layout, android.R.attr.max,
            weather.forecast.alerts.widget.pro.R.attr.adjustable, weather.forecast.alerts.widget.pro.R.attr.min,
            weather.forecast.alerts.widget.pro.R.attr.seekBarIncrement,
            weather.forecast.alerts.widget.pro.R.attr.showSeekBarValue,
            weather.forecast.alerts.widget.pro.R.attr.updatesContinuously};
    public static final int[] z_3 = {android.R.attr.summaryOn, android.R.attr.summaryOff,
            android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff,
            weather.forecast.alerts.widget.pro.R.attr.disableDependentsState,
            weather.forecast.alerts.widget.pro.R.attr.summaryOff, weather.forecast.alerts.widget.pro.R.attr.summaryOn,
            weather.forecast.alerts.widget.pro.R.attr.switchTextOff,
            weather.forecast.alerts.widget.pro.R.attr.switchTextOn};
    public static final int[] A = {android.R.attr.summaryOn, android.R.attr.summaryOff,
            android.R.attr.disableDependentsState, android.R.attr.switchTextOn, android.R.attr.switchTextOff,
            weather.forecast.alerts.widget.pro.R.attr.disableDependentsState,
            weather.forecast.alerts.widget.pro.R.attr.summaryOff, weather.forecast.alerts.widget.pro.R.attr.summaryOn,
            weather.forecast.alerts.widget.pro.R.attr.switchTextOff,
            weather.forecast.alerts.widget.pro.R.attr.switchTextOn};
    /**
     * Drawn only from the lottie R class, so every id in this list follows that library's
     * resources rather than the app's.
     */
    public static final int[] B = {com.airbnb.lottie.R.attr.background, com.airbnb.lottie.R.attr.backgroundSplit,
            com.airbnb.lottie.R.attr.backgroundStacked, com.airbnb.lottie.R.attr.contentInsetEnd,
            com.airbnb.lottie.R.attr.contentInsetEndWithActions, com.airbnb.lottie.R.attr.contentInsetLeft,
            com.airbnb.lottie.R.attr.contentInsetRight, com.airbnb.lottie.R.attr.contentInsetStart,
            com.airbnb.lottie.R.attr.contentInsetStartWithNavigation, com.airbnb.lottie.R.attr.customNavigationLayout,
            com.airbnb.lottie.R.attr.displayOptions, com.airbnb.lottie.R.attr.divider,
            com.airbnb.lottie.R.attr.elevation, com.airbnb.lottie.R.attr.height,
            com.airbnb.lottie.R.attr.hideOnContentScroll, com.airbnb.lottie.R.attr.homeAsUpIndicator,
            com.airbnb.lottie.R.attr.homeLayout, com.airbnb.lottie.R.attr.icon,
            com.airbnb.lottie.R.attr.indeterminateProgressStyle, com.airbnb.lottie.R.attr.itemPadding,
            com.airbnb.lottie.R.attr.logo, com.airbnb.lottie.R.attr.navigationMode, com.airbnb.lottie.R.attr.popupTheme,
            com.airbnb.lottie.R.attr.progressBarPadding, com.airbnb.lottie.R.attr.progressBarStyle,
            com.airbnb.lottie.R.attr.subtitle, com.airbnb.lottie.R.attr.subtitleTextStyle,
            com.airbnb.lottie.R.attr.title, com.airbnb.lottie.R.attr.titleTextStyle};
    public static final int[] C = {android.R.attr.layout_gravity};
    public static final int[] D = {android.R.attr.minWidth};
    public static final int[] E = {com.airbnb.lottie.R.attr.background, com.airbnb.lottie.R.attr.backgroundSplit,
            com.airbnb.lottie.R.attr.closeItemLayout, com.airbnb.lottie.R.attr.height,
            com.airbnb.lottie.R.attr.subtitleTextStyle, com.airbnb.lottie.R.attr.titleTextStyle};
    public static final int[] F = {android.R.attr.layout, com.airbnb.lottie.R.attr.buttonIconDimen,
            com.airbnb.lottie.R.attr.buttonPanelSideLayout, com.airbnb.lottie.R.attr.listItemLayout,
            com.airbnb.lottie.R.attr.listLayout, com.airbnb.lottie.R.attr.multiChoiceItemLayout,
            com.airbnb.lottie.R.attr.showTitle, com.airbnb.lottie.R.attr.singleChoiceItemLayout};
    public static final int[] G = {android.R.attr.src, com.airbnb.lottie.R.attr.srcCompat,
            com.airbnb.lottie.R.attr.tint, com.airbnb.lottie.R.attr.tintMode};
    public static final int[] H = {android.R.attr.thumb, com.airbnb.lottie.R.attr.tickMark,
            com.airbnb.lottie.R.attr.tickMarkTint, com.airbnb.lottie.R.attr.tickMarkTintMode};
    public static final int[] I = {android.R.attr.textAppearance, android.R.attr.drawableTop,
            android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight,
            android.R.attr.drawableStart, android.R.attr.drawableEnd};
    public static final int[] J = {android.R.attr.textAppearance, com.airbnb.lottie.R.attr.autoSizeMaxTextSize,
            com.airbnb.lottie.R.attr.autoSizeMinTextSize, com.airbnb.lottie.R.attr.autoSizePresetSizes,
            com.airbnb.lottie.R.attr.autoSizeStepGranularity, com.airbnb.lottie.R.attr.autoSizeTextType,
            weather.forecast.alerts.widget.pro.R.attr.drawableBottomCompat,
            weather.forecast.alerts.widget.pro.R.attr.drawableEndCompat,
            weather.forecast.alerts.widget.pro.R.attr.drawableLeftCompat,
            weather.forecast.alerts.widget.pro.R.attr.drawableRightCompat,
            weather.forecast.alerts.widget.pro.R.attr.drawableStartCompat,
            weather.forecast.alerts.widget.pro.R.attr.drawableTint,
            weather.forecast.alerts.widget.pro.R.attr.drawableTintMode,
            weather.forecast.alerts.widget.pro.R.attr.drawableTopCompat,
            weather.forecast.alerts.widget.pro.R.attr.emojiCompatEnabled,
            com.airbnb.lottie.R.attr.firstBaselineToTopHeight, com.airbnb.lottie.R.attr.fontFamily,
            com.airbnb.lottie.R.attr.fontVariationSettings, com.airbnb.lottie.R.attr.lastBaselineToBottomHeight,
            com.airbnb.lottie.R.attr.lineHeight, com.airbnb.lottie.R.attr.textAllCaps,
            weather.forecast.alerts.widget.pro.R.attr.textLocale};
    public static final int[] K = {android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle,
            com.airbnb.lottie.R.attr.actionBarDivider, com.airbnb.lottie.R.attr.actionBarItemBackground,
            com.airbnb.lottie.R.attr.actionBarPopupTheme, com.airbnb.lottie.R.attr.actionBarSize,
            com.airbnb.lottie.R.attr.actionBarSplitStyle, com.airbnb.lottie.R.attr.actionBarStyle,
            com.airbnb.lottie.R.attr.actionBarTabBarStyle, com.airbnb.lottie.R.attr.actionBarTabStyle,
            com.airbnb.lottie.R.attr.actionBarTabTextStyle, com.airbnb.lottie.R.attr.actionBarTheme,
            com.airbnb.lottie.R.attr.actionBarWidgetTheme, com.airbnb.lottie.R.attr.actionButtonStyle,
            com.airbnb.lottie.R.attr.actionDropDownStyle, com.airbnb.lottie.R.attr.actionMenuTextAppearance,
            com.airbnb.lottie.R.attr.actionMenuTextColor, com.airbnb.lottie.R.attr.actionModeBackground,
            com.airbnb.lottie.R.attr.actionModeCloseButtonStyle,
            weather.forecast.alerts.widget.pro.R.attr.actionModeCloseContentDescription,
            com.airbnb.lottie.R.attr.actionModeCloseDrawable, com.airbnb.lottie.R.attr.actionModeCopyDrawable,
            com.airbnb.lottie.R.attr.actionModeCutDrawable, com.airbnb.lottie.R.attr.actionModeFindDrawable,
            com.airbnb.lottie.R.attr.actionModePasteDrawable, com.airbnb.lottie.R.attr.actionModePopupWindowStyle,
            com.airbnb.lottie.R.attr.actionModeSelectAllDrawable, com.airbnb.lottie.R.attr.actionModeShareDrawable,
            com.airbnb.lottie.R.attr.actionModeSplitBackground, com.airbnb.lottie.R.attr.actionModeStyle,
            weather.forecast.alerts.widget.pro.R.attr.actionModeTheme,
            com.airbnb.lottie.R.attr.actionModeWebSearchDrawable, com.airbnb.lottie.R.attr.actionOverflowButtonStyle,
            com.airbnb.lottie.R.attr.actionOverflowMenuStyle, com.airbnb.lottie.R.attr.activityChooserViewStyle,
            com.airbnb.lottie.R.attr.alertDialogButtonGroupStyle, com.airbnb.lottie.R.attr.alertDialogCenterButtons,
            com.airbnb.lottie.R.attr.alertDialogStyle, com.airbnb.lottie.R.attr.alertDialogTheme,
            com.airbnb.lottie.R.attr.autoCompleteTextViewStyle, com.airbnb.lottie.R.attr.borderlessButtonStyle,
            com.airbnb.lottie.R.attr.buttonBarButtonStyle, com.airbnb.lottie.R.attr.buttonBarNegativeButtonStyle,
            com.airbnb.lottie.R.attr.buttonBarNeutralButtonStyle, com.airbnb.lottie.R.attr.buttonBarPositiveButtonStyle,
            com.airbnb.lottie.R.attr.buttonBarStyle, com.airbnb.lottie.R.attr.buttonStyle,
            com.airbnb.lottie.R.attr.buttonStyleSmall, com.airbnb.lottie.R.attr.checkboxStyle,
            com.airbnb.lottie.R.attr.checkedTextViewStyle, com.airbnb.lottie.R.attr.colorAccent,
            com.airbnb.lottie.R.attr.colorBackgroundFloating, com.airbnb.lottie.R.attr.colorButtonNormal,
            com.airbnb.lottie.R.attr.colorControlActivated, com.airbnb.lottie.R.attr.colorControlHighlight,
            com.airbnb.lottie.R.attr.colorControlNormal, com.airbnb.lottie.R.attr.colorError,
            com.airbnb.lottie.R.attr.colorPrimary, com.airbnb.lottie.R.attr.colorPrimaryDark,
            com.airbnb.lottie.R.attr.colorSwitchThumbNormal, com.airbnb.lottie.R.attr.controlBackground,
            com.airbnb.lottie.R.attr.dialogCornerRadius, com.airbnb.lottie.R.attr.dialogPreferredPadding,
            com.airbnb.lottie.R.attr.dialogTheme, com.airbnb.lottie.R.attr.dividerHorizontal,
            com.airbnb.lottie.R.attr.dividerVertical, com.airbnb.lottie.R.attr.dropDownListViewStyle,
            com.airbnb.lottie.R.attr.dropdownListPreferredItemHeight, com.airbnb.lottie.R.attr.editTextBackground,
            com.airbnb.lottie.R.attr.editTextColor, com.airbnb.lottie.R.attr.editTextStyle,
            com.airbnb.lottie.R.attr.homeAsUpIndicator, com.airbnb.lottie.R.attr.imageButtonStyle,
            com.airbnb.lottie.R.attr.listChoiceBackgroundIndicator,
            weather.forecast.alerts.widget.pro.R.attr.listChoiceIndicatorMultipleAnimated,
            weather.forecast.alerts.widget.pro.R.attr.listChoiceIndicatorSingleAnimated,
            com.airbnb.lottie.R.attr.listDividerAlertDialog, com.airbnb.lottie.R.attr.listMenuViewStyle,
            com.airbnb.lottie.R.attr.listPopupWindowStyle, com.airbnb.lottie.R.attr.listPreferredItemHeight,
            com.airbnb.lottie.R.attr.listPreferredItemHeightLarge,
            com.airbnb.lottie.R.attr.listPreferredItemHeightSmall,
            weather.forecast.alerts.widget.pro.R.attr.listPreferredItemPaddingEnd,
            com.airbnb.lottie.R.attr.listPreferredItemPaddingLeft,
            com.airbnb.lottie.R.attr.listPreferredItemPaddingRight,
            weather.forecast.alerts.widget.pro.R.attr.listPreferredItemPaddingStart,
            com.airbnb.lottie.R.attr.panelBackground, com.airbnb.lottie.R.attr.panelMenuListTheme,
            com.airbnb.lottie.R.attr.panelMenuListWidth, com.airbnb.lottie.R.attr.popupMenuStyle,
            com.airbnb.lottie.R.attr.popupWindowStyle, com.airbnb.lottie.R.attr.radioButtonStyle,
            com.airbnb.lottie.R.attr.ratingBarStyle, com.airbnb.lottie.R.attr.ratingBarStyleIndicator,
            com.airbnb.lottie.R.attr.ratingBarStyleSmall, com.airbnb.lottie.R.attr.searchViewStyle,
            com.airbnb.lottie.R.attr.seekBarStyle, com.airbnb.lottie.R.attr.selectableItemBackground,
            com.airbnb.lottie.R.attr.selectableItemBackgroundBorderless,
            com.airbnb.lottie.R.attr.spinnerDropDownItemStyle, com.airbnb.lottie.R.attr.spinnerStyle,
            com.airbnb.lottie.R.attr.switchStyle, com.airbnb.lottie.R.attr.textAppearanceLargePopupMenu,
            com.airbnb.lottie.R.attr.textAppearanceListItem, com.airbnb.lottie.R.attr.textAppearanceListItemSecondary,
            com.airbnb.lottie.R.attr.textAppearanceListItemSmall,
            com.airbnb.lottie.R.attr.textAppearancePopupMenuHeader,
            com.airbnb.lottie.R.attr.textAppearanceSearchResultSubtitle,
            com.airbnb.lottie.R.attr.textAppearanceSearchResultTitle,
            com.airbnb.lottie.R.attr.textAppearanceSmallPopupMenu,
            com.airbnb.lottie.R.attr.textColorAlertDialogListItem, com.airbnb.lottie.R.attr.textColorSearchUrl,
            com.airbnb.lottie.R.attr.toolbarNavigationButtonStyle, com.airbnb.lottie.R.attr.toolbarStyle,
            com.airbnb.lottie.R.attr.tooltipForegroundColor, com.airbnb.lottie.R.attr.tooltipFrameBackground,
            com.airbnb.lottie.R.attr.viewInflaterClass, com.airbnb.lottie.R.attr.windowActionBar,
            com.airbnb.lottie.R.attr.windowActionBarOverlay, com.airbnb.lottie.R.attr.windowActionModeOverlay,
            com.airbnb.lottie.R.attr.windowFixedHeightMajor, com.airbnb.lottie.R.attr.windowFixedHeightMinor,
            com.airbnb.lottie.R.attr.windowFixedWidthMajor, com.airbnb.lottie.R.attr.windowFixedWidthMinor,
            com.airbnb.lottie.R.attr.windowMinWidthMajor, com.airbnb.lottie.R.attr.windowMinWidthMinor,
            com.airbnb.lottie.R.attr.windowNoTitle};
    public static final int[] L = {com.airbnb.lottie.R.attr.allowStacking};
    public static final int[] M = {android.R.attr.checkMark, weather.forecast.alerts.widget.pro.R.attr.checkMarkCompat,
            weather.forecast.alerts.widget.pro.R.attr.checkMarkTint,
            weather.forecast.alerts.widget.pro.R.attr.checkMarkTintMode};
    public static final int[] N = {android.R.attr.button, weather.forecast.alerts.widget.pro.R.attr.buttonCompat,
            com.airbnb.lottie.R.attr.buttonTint, com.airbnb.lottie.R.attr.buttonTintMode};
    public static final int[] O = {android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned,
            android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, com.airbnb.lottie.R.attr.divider,
            com.airbnb.lottie.R.attr.dividerPadding, com.airbnb.lottie.R.attr.measureWithLargestChild,
            com.airbnb.lottie.R.attr.showDividers};
    public static final int[] P = {android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
    public static final int[] Q = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible,
            android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
    public static final int[] R = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id,
            android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory,
            android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut,
            android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick,
            com.airbnb.lottie.R.attr.actionLayout, com.airbnb.lottie.R.attr.actionProviderClass,
            com.airbnb.lottie.R.attr.actionViewClass, com.airbnb.lottie.R.attr.alphabeticModifiers,
            com.airbnb.lottie.R.attr.contentDescription, com.airbnb.lottie.R.attr.iconTint,
            com.airbnb.lottie.R.attr.iconTintMode, com.airbnb.lottie.R.attr.numericModifiers,
            com.airbnb.lottie.R.attr.showAsAction, com.airbnb.lottie.R.attr.tooltipText};
    public static final int[] S = {android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
            android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground,
            android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha,
            com.airbnb.lottie.R.attr.preserveIconSpacing, com.airbnb.lottie.R.attr.subMenuArrow};
    public static final int[] T = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle,
            com.airbnb.lottie.R.attr.overlapAnchor};
    public static final int[] U = {com.airbnb.lottie.R.attr.paddingBottomNoButtons,
            com.airbnb.lottie.R.attr.paddingTopNoTitle};
    public static final int[] V = {android.R.attr.focusable, android.R.attr.maxWidth, android.R.attr.inputType,
            android.R.attr.imeOptions, com.airbnb.lottie.R.attr.closeIcon, com.airbnb.lottie.R.attr.commitIcon,
            com.airbnb.lottie.R.attr.defaultQueryHint, com.airbnb.lottie.R.attr.goIcon,
            com.airbnb.lottie.R.attr.iconifiedByDefault, com.airbnb.lottie.R.attr.layout,
            com.airbnb.lottie.R.attr.queryBackground, com.airbnb.lottie.R.attr.queryHint,
            com.airbnb.lottie.R.attr.searchHintIcon, com.airbnb.lottie.R.attr.searchIcon,
            com.airbnb.lottie.R.attr.submitBackground, com.airbnb.lottie.R.attr.suggestionRowLayout,
            com.airbnb.lottie.R.attr.voiceIcon};
    public static final int[] W = {android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt,
            android.R.attr.dropDownWidth, com.airbnb.lottie.R.attr.popupTheme};
    public static final int[] X = {android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb,
            com.airbnb.lottie.R.attr.showText, com.airbnb.lottie.R.attr.splitTrack,
            com.airbnb.lottie.R.attr.switchMinWidth, com.airbnb.lottie.R.attr.switchPadding,
            com.airbnb.lottie.R.attr.switchTextAppearance, com.airbnb.lottie.R.attr.thumbTextPadding,
            com.airbnb.lottie.R.attr.thumbTint, com.airbnb.lottie.R.attr.thumbTintMode, com.airbnb.lottie.R.attr.track,
            com.airbnb.lottie.R.attr.trackTint, com.airbnb.lottie.R.attr.trackTintMode};
    public static final int[] Y = {android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, com.airbnb.lottie.R.attr.fontFamily,
            com.airbnb.lottie.R.attr.fontVariationSettings, com.airbnb.lottie.R.attr.textAllCaps,
            weather.forecast.alerts.widget.pro.R.attr.textLocale};
    public static final int[] Z = {android.R.attr.gravity, android.R.attr.minHeight,
            com.airbnb.lottie.R.attr.buttonGravity, com.airbnb.lottie.R.attr.collapseContentDescription,
            com.airbnb.lottie.R.attr.collapseIcon, com.airbnb.lottie.R.attr.contentInsetEnd,
            com.airbnb.lottie.R.attr.contentInsetEndWithActions, com.airbnb.lottie.R.attr.contentInsetLeft,
            com.airbnb.lottie.R.attr.contentInsetRight, com.airbnb.lottie.R.attr.contentInsetStart,
            com.airbnb.lottie.R.attr.contentInsetStartWithNavigation, com.airbnb.lottie.R.attr.logo,
            com.airbnb.lottie.R.attr.logoDescription, com.airbnb.lottie.R.attr.maxButtonHeight,
            weather.forecast.alerts.widget.pro.R.attr.menu, com.airbnb.lottie.R.attr.navigationContentDescription,
            com.airbnb.lottie.R.attr.navigationIcon, com.airbnb.lottie.R.attr.popupTheme,
            com.airbnb.lottie.R.attr.subtitle, com.airbnb.lottie.R.attr.subtitleTextAppearance,
            com.airbnb.lottie.R.attr.subtitleTextColor, com.airbnb.lottie.R.attr.title,
            com.airbnb.lottie.R.attr.titleMargin, com.airbnb.lottie.R.attr.titleMarginBottom,
            com.airbnb.lottie.R.attr.titleMarginEnd, com.airbnb.lottie.R.attr.titleMarginStart,
            com.airbnb.lottie.R.attr.titleMarginTop, com.airbnb.lottie.R.attr.titleMargins,
            com.airbnb.lottie.R.attr.titleTextAppearance, com.airbnb.lottie.R.attr.titleTextColor};
    public static final int[] a0 = {android.R.attr.theme, android.R.attr.focusable, com.airbnb.lottie.R.attr.paddingEnd,
            com.airbnb.lottie.R.attr.paddingStart, com.airbnb.lottie.R.attr.theme};
    public static final int[] b0 = {android.R.attr.background, com.airbnb.lottie.R.attr.backgroundTint,
            com.airbnb.lottie.R.attr.backgroundTintMode};
    public static final int[] c0 = {android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
    public static final d_2 d0 = new d_2();
    public static final d_2 e0 = new d_2();
    public static final d_2 f0 = new d_2();
    public static final Marker g0 = new Marker("NO_DECISION", 15);
    public static final int[] h0 = {weather.forecast.alerts.widget.pro.R.attr.chart_barBackgroundColor,
            weather.forecast.alerts.widget.pro.R.attr.chart_barSpacing,
            weather.forecast.alerts.widget.pro.R.attr.chart_cornerRadius,
            weather.forecast.alerts.widget.pro.R.attr.chart_setSpacing,
            weather.forecast.alerts.widget.pro.R.attr.chart_valueTextColor,
            weather.forecast.alerts.widget.pro.R.attr.chart_valueTextShow,
            weather.forecast.alerts.widget.pro.R.attr.chart_valueTextSize,
            weather.forecast.alerts.widget.pro.R.attr.chart_valueUnit};
    public static final int[] i0 = {android.R.attr.enabled,
            weather.forecast.alerts.widget.pro.R.attr.bsb_always_show_bubble,
            weather.forecast.alerts.widget.pro.R.attr.bsb_always_show_bubble_delay,
            weather.forecast.alerts.widget.pro.R.attr.bsb_anim_duration,
            weather.forecast.alerts.widget.pro.R.attr.bsb_auto_adjust_section_mark,
            weather.forecast.alerts.widget.pro.R.attr.bsb_bubble_color,
            weather.forecast.alerts.widget.pro.R.attr.bsb_bubble_text_color,
            weather.forecast.alerts.widget.pro.R.attr.bsb_bubble_text_size,
            weather.forecast.alerts.widget.pro.R.attr.bsb_hide_bubble,
            weather.forecast.alerts.widget.pro.R.attr.bsb_is_float_type,
            weather.forecast.alerts.widget.pro.R.attr.bsb_max, weather.forecast.alerts.widget.pro.R.attr.bsb_min,
            weather.forecast.alerts.widget.pro.R.attr.bsb_progress, weather.forecast.alerts.widget.pro.R.attr.bsb_rtl,
            weather.forecast.alerts.widget.pro.R.attr.bsb_second_track_color,
            weather.forecast.alerts.widget.pro.R.attr.bsb_second_track_size,
            weather.forecast.alerts.widget.pro.R.attr.bsb_section_count,
            weather.forecast.alerts.widget.pro.R.attr.bsb_section_text_color,
            weather.forecast.alerts.widget.pro.R.attr.bsb_section_text_interval,
            weather.forecast.alerts.widget.pro.R.attr.bsb_section_text_position,
            weather.forecast.alerts.widget.pro.R.attr.bsb_section_text_size,
            weather.forecast.alerts.widget.pro.R.attr.bsb_seek_by_section,
            weather.forecast.alerts.widget.pro.R.attr.bsb_seek_step_section,
            weather.forecast.alerts.widget.pro.R.attr.bsb_show_progress_in_float,
            weather.forecast.alerts.widget.pro.R.attr.bsb_show_section_mark,
            weather.forecast.alerts.widget.pro.R.attr.bsb_show_section_text,
            weather.forecast.alerts.widget.pro.R.attr.bsb_show_thumb_text,
            weather.forecast.alerts.widget.pro.R.attr.bsb_thumb_color,
            weather.forecast.alerts.widget.pro.R.attr.bsb_thumb_radius,
            weather.forecast.alerts.widget.pro.R.attr.bsb_thumb_radius_on_dragging,
            weather.forecast.alerts.widget.pro.R.attr.bsb_thumb_text_color,
            weather.forecast.alerts.widget.pro.R.attr.bsb_thumb_text_size,
            weather.forecast.alerts.widget.pro.R.attr.bsb_thumb_unit,
            weather.forecast.alerts.widget.pro.R.attr.bsb_touch_to_seek,
            weather.forecast.alerts.widget.pro.R.attr.bsb_track_color,
            weather.forecast.alerts.widget.pro.R.attr.bsb_track_size};
    public static final int[] j0 = {weather.forecast.alerts.widget.pro.R.attr.chart_axis,
            weather.forecast.alerts.widget.pro.R.attr.chart_axisBorderSpacing,
            weather.forecast.alerts.widget.pro.R.attr.chart_axisColor,
            weather.forecast.alerts.widget.pro.R.attr.chart_axisLabelsSpacing,
            weather.forecast.alerts.widget.pro.R.attr.chart_axisThickness,
            weather.forecast.alerts.widget.pro.R.attr.chart_axisTopSpacing,
            weather.forecast.alerts.widget.pro.R.attr.chart_fontSize,
            weather.forecast.alerts.widget.pro.R.attr.chart_labelColor,
            weather.forecast.alerts.widget.pro.R.attr.chart_labels,
            weather.forecast.alerts.widget.pro.R.attr.chart_shadowColor,
            weather.forecast.alerts.widget.pro.R.attr.chart_shadowDx,
            weather.forecast.alerts.widget.pro.R.attr.chart_shadowDy,
            weather.forecast.alerts.widget.pro.R.attr.chart_shadowRadius,
            weather.forecast.alerts.widget.pro.R.attr.chart_typeface};
    public static final int[] k0 = {weather.forecast.alerts.widget.pro.R.attr.barColor,
            weather.forecast.alerts.widget.pro.R.attr.barGradientColor,
            weather.forecast.alerts.widget.pro.R.attr.bar_width, weather.forecast.alerts.widget.pro.R.attr.dataShow,
            weather.forecast.alerts.widget.pro.R.attr.gradientShow,
            weather.forecast.alerts.widget.pro.R.attr.text_Color, weather.forecast.alerts.widget.pro.R.attr.text_Size};
    public static final int[] l0 = {weather.forecast.alerts.widget.pro.R.attr.background_cursor_drawable,
            weather.forecast.alerts.widget.pro.R.attr.background_gradual_end_def,
            weather.forecast.alerts.widget.pro.R.attr.background_gradual_end_selected,
            weather.forecast.alerts.widget.pro.R.attr.background_gradual_start_def,
            weather.forecast.alerts.widget.pro.R.attr.background_gradual_start_selected,
            weather.forecast.alerts.widget.pro.R.attr.background_hum_drawable,
            weather.forecast.alerts.widget.pro.R.attr.background_view_color,
            weather.forecast.alerts.widget.pro.R.attr.cursor_text_color,
            weather.forecast.alerts.widget.pro.R.attr.cursor_text_size,
            weather.forecast.alerts.widget.pro.R.attr.curve_color,
            weather.forecast.alerts.widget.pro.R.attr.curve_color_2,
            weather.forecast.alerts.widget.pro.R.attr.curve_dash_style,
            weather.forecast.alerts.widget.pro.R.attr.curve_dash_style_2,
            weather.forecast.alerts.widget.pro.R.attr.curve_draw_out_point,
            weather.forecast.alerts.widget.pro.R.attr.curve_draw_out_point_2,
            weather.forecast.alerts.widget.pro.R.attr.curve_draw_point,
            weather.forecast.alerts.widget.pro.R.attr.curve_draw_point_2,
            weather.forecast.alerts.widget.pro.R.attr.curve_draw_value_text,
            weather.forecast.alerts.widget.pro.R.attr.curve_draw_value_unit,
            weather.forecast.alerts.widget.pro.R.attr.curve_height,
            weather.forecast.alerts.widget.pro.R.attr.curve_line_stroke,
            weather.forecast.alerts.widget.pro.R.attr.curve_point_color,
            weather.forecast.alerts.widget.pro.R.attr.curve_point_color_2,
            weather.forecast.alerts.widget.pro.R.attr.curve_point_radius,
            weather.forecast.alerts.widget.pro.R.attr.curve_text_bold,
            weather.forecast.alerts.widget.pro.R.attr.curve_text_color,
            weather.forecast.alerts.widget.pro.R.attr.curve_text_color_2,
            weather.forecast.alerts.widget.pro.R.attr.curve_text_size,
            weather.forecast.alerts.widget.pro.R.attr.curve_width,
            weather.forecast.alerts.widget.pro.R.attr.divider_color,
            weather.forecast.alerts.widget.pro.R.attr.hum_text_color,
            weather.forecast.alerts.widget.pro.R.attr.hum_text_size,
            weather.forecast.alerts.widget.pro.R.attr.item_size,
            weather.forecast.alerts.widget.pro.R.attr.time_text_color,
            weather.forecast.alerts.widget.pro.R.attr.time_text_size};
    public static final int[] m0 = {weather.forecast.alerts.widget.pro.R.attr.animInterval,
            weather.forecast.alerts.widget.pro.R.attr.itemCount, weather.forecast.alerts.widget.pro.R.attr.maxTextSize,
            weather.forecast.alerts.widget.pro.R.attr.minTextSize};
    public static final int[] n0 = {weather.forecast.alerts.widget.pro.R.attr.vpi_animation,
            weather.forecast.alerts.widget.pro.R.attr.vpi_center,
            weather.forecast.alerts.widget.pro.R.attr.vpi_default_color,
            weather.forecast.alerts.widget.pro.R.attr.vpi_distance,
            weather.forecast.alerts.widget.pro.R.attr.vpi_distanceType,
            weather.forecast.alerts.widget.pro.R.attr.vpi_first_indicator_res,
            weather.forecast.alerts.widget.pro.R.attr.vpi_first_indicator_scale,
            weather.forecast.alerts.widget.pro.R.attr.vpi_indicatorType,
            weather.forecast.alerts.widget.pro.R.attr.vpi_length, weather.forecast.alerts.widget.pro.R.attr.vpi_num,
            weather.forecast.alerts.widget.pro.R.attr.vpi_radius,
            weather.forecast.alerts.widget.pro.R.attr.vpi_radius_selected,
            weather.forecast.alerts.widget.pro.R.attr.vpi_selected_color};
    public static final d_2 o0 = new d_2();
    /**
     * Long event names, where entry i corresponds to r0[i]. Both arrays hold 33 entries and C0
     * walks them in step. Adding a name here without a matching short form at the same index in r0
     * misaligns every later pair.
     */
    public static final String[] p0 = {"ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward",
            "adunit_exposure", "app_background", "app_clear_data", "app_exception", "app_remove", "app_store_refund",
            "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew",
            "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase",
            "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update",
            "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view",
            "ga_extra_parameter", "firebase_campaign"};
    public static final String[] q0 = {"ad_impression"};
    /**
     * Short forms matched by index with p0. "_cmp" occurs twice, at index 16 and at index 32, so
     * y0("_cmp") always returns the first pairing, "ga_campaign". The four app_store_ entries map
     * to themselves.
     */
    public static final String[] r0 = {"_aa", "_ac", "_xa", "_aq", "_ar", "_xu", "_ab", "_cd", "_ae", "_ui",
            "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert",
            "app_store_subscription_renew", "_ug", "_au", "_cmp", "_err", "_f", "_v", "_iap", "_nd", "_nf", "_no",
            "_nr", "_ou", "_s", "_ssr", "_e", "_ai", "_vs", "_ep", "_cmp"};
    public static final String[] s0 = {"purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart",
            "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart",
            "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund",
            "set_checkout_option", "checkout_progress", "select_content", "view_search_results"};
    public static boolean[] u0 = new boolean[3];
    public static final int[] v0 = {weather.forecast.alerts.widget.pro.R.attr.srlAnimatingColor,
            weather.forecast.alerts.widget.pro.R.attr.srlClassicsSpinnerStyle,
            weather.forecast.alerts.widget.pro.R.attr.srlNormalColor};
    public static final int[] w0 = {weather.forecast.alerts.widget.pro.R.attr.srlAccentColor,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableHorizontalDrag,
            weather.forecast.alerts.widget.pro.R.attr.srlPrimaryColor};
    public static final int[] x0 = {weather.forecast.alerts.widget.pro.R.attr.srlAccentColor,
            weather.forecast.alerts.widget.pro.R.attr.srlClassicsSpinnerStyle,
            weather.forecast.alerts.widget.pro.R.attr.srlDrawableArrow,
            weather.forecast.alerts.widget.pro.R.attr.srlDrawableArrowSize,
            weather.forecast.alerts.widget.pro.R.attr.srlDrawableMarginRight,
            weather.forecast.alerts.widget.pro.R.attr.srlDrawableProgress,
            weather.forecast.alerts.widget.pro.R.attr.srlDrawableProgressSize,
            weather.forecast.alerts.widget.pro.R.attr.srlDrawableSize,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableLastTime,
            weather.forecast.alerts.widget.pro.R.attr.srlFinishDuration,
            weather.forecast.alerts.widget.pro.R.attr.srlPrimaryColor,
            weather.forecast.alerts.widget.pro.R.attr.srlTextFailed,
            weather.forecast.alerts.widget.pro.R.attr.srlTextFinish,
            weather.forecast.alerts.widget.pro.R.attr.srlTextLoading,
            weather.forecast.alerts.widget.pro.R.attr.srlTextPulling,
            weather.forecast.alerts.widget.pro.R.attr.srlTextRefreshing,
            weather.forecast.alerts.widget.pro.R.attr.srlTextRelease,
            weather.forecast.alerts.widget.pro.R.attr.srlTextSecondary,
            weather.forecast.alerts.widget.pro.R.attr.srlTextSizeTime,
            weather.forecast.alerts.widget.pro.R.attr.srlTextSizeTitle,
            weather.forecast.alerts.widget.pro.R.attr.srlTextTimeMarginTop,
            weather.forecast.alerts.widget.pro.R.attr.srlTextUpdate};
    public static final int[] y0 = {weather.forecast.alerts.widget.pro.R.attr.srlAccentColor,
            weather.forecast.alerts.widget.pro.R.attr.srlDisableContentWhenLoading,
            weather.forecast.alerts.widget.pro.R.attr.srlDisableContentWhenRefresh,
            weather.forecast.alerts.widget.pro.R.attr.srlDragRate,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableAutoLoadMore,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableClipFooterWhenFixedBehind,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableClipHeaderWhenFixedBehind,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableFooterFollowWhenLoadFinished,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableFooterFollowWhenNoMoreData,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableFooterTranslationContent,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableHeaderTranslationContent,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableLoadMore,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableLoadMoreWhenContentNotFull,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableNestedScrolling,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableOverScrollBounce,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableOverScrollDrag,
            weather.forecast.alerts.widget.pro.R.attr.srlEnablePreviewInEditMode,
            weather.forecast.alerts.widget.pro.R.attr.srlEnablePureScrollMode,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableRefresh,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableScrollContentWhenLoaded,
            weather.forecast.alerts.widget.pro.R.attr.srlEnableScrollContentWhenRefreshed,
            weather.forecast.alerts.widget.pro.R.attr.srlFixedFooterViewId,
            weather.forecast.alerts.widget.pro.R.attr.srlFixedHeaderViewId,
            weather.forecast.alerts.widget.pro.R.attr.srlFooterHeight,
            weather.forecast.alerts.widget.pro.R.attr.srlFooterInsetStart,
            weather.forecast.alerts.widget.pro.R.attr.srlFooterMaxDragRate,
            weather.forecast.alerts.widget.pro.R.attr.srlFooterTranslationViewId,
            weather.forecast.alerts.widget.pro.R.attr.srlFooterTriggerRate,
            weather.forecast.alerts.widget.pro.R.attr.srlHeaderHeight,
            weather.forecast.alerts.widget.pro.R.attr.srlHeaderInsetStart,
            weather.forecast.alerts.widget.pro.R.attr.srlHeaderMaxDragRate,
            weather.forecast.alerts.widget.pro.R.attr.srlHeaderTranslationViewId,
            weather.forecast.alerts.widget.pro.R.attr.srlHeaderTriggerRate,
            weather.forecast.alerts.widget.pro.R.attr.srlPrimaryColor,
            weather.forecast.alerts.widget.pro.R.attr.srlReboundDuration};
    public static final int[] z0 = {weather.forecast.alerts.widget.pro.R.attr.layout_srlBackgroundColor,
            weather.forecast.alerts.widget.pro.R.attr.layout_srlSpinnerStyle};
    public static final int[] A0 = {com.airbnb.lottie.R.attr.keylines, com.airbnb.lottie.R.attr.statusBarBackground};
    public static final int[] B0 = {android.R.attr.layout_gravity, com.airbnb.lottie.R.attr.layout_anchor,
            com.airbnb.lottie.R.attr.layout_anchorGravity, com.airbnb.lottie.R.attr.layout_behavior,
            com.airbnb.lottie.R.attr.layout_dodgeInsetEdges, com.airbnb.lottie.R.attr.layout_insetEdge,
            com.airbnb.lottie.R.attr.layout_keyline};
    public static final d_2 C0 = new d_2();
    public static final int[] D0 = {weather.forecast.alerts.widget.pro.R.attr.background_color,
            weather.forecast.alerts.widget.pro.R.attr.color_line,
            weather.forecast.alerts.widget.pro.R.attr.line_interval,
            weather.forecast.alerts.widget.pro.R.attr.min_point_height,
            weather.forecast.alerts.widget.pro.R.attr.value_text_size};
    public static final int[] E0 = {weather.forecast.alerts.widget.pro.R.attr.dual_arc_def_bg_color,
            weather.forecast.alerts.widget.pro.R.attr.dual_arc_desc_text_color,
            weather.forecast.alerts.widget.pro.R.attr.dual_arc_dot_color,
            weather.forecast.alerts.widget.pro.R.attr.dual_arc_text_color,
            weather.forecast.alerts.widget.pro.R.attr.dual_arc_value_text_color};
    public static final int[] F0 = {weather.forecast.alerts.widget.pro.R.attr.gradual_arc_def_bg_color,
            weather.forecast.alerts.widget.pro.R.attr.gradual_arc_desc_text_color,
            weather.forecast.alerts.widget.pro.R.attr.gradual_arc_margin,
            weather.forecast.alerts.widget.pro.R.attr.gradual_arc_scale_show,
            weather.forecast.alerts.widget.pro.R.attr.gradual_arc_scale_text_color,
            weather.forecast.alerts.widget.pro.R.attr.gradual_arc_text_color,
            weather.forecast.alerts.widget.pro.R.attr.gradual_arc_value_text_color,
            weather.forecast.alerts.widget.pro.R.attr.gradual_arc_width};
    public static final int[] G0 = {weather.forecast.alerts.widget.pro.R.attr.progress_current,
            weather.forecast.alerts.widget.pro.R.attr.progress_max,
            weather.forecast.alerts.widget.pro.R.attr.progress_reached_bar_height,
            weather.forecast.alerts.widget.pro.R.attr.progress_reached_color,
            weather.forecast.alerts.widget.pro.R.attr.progress_text_color,
            weather.forecast.alerts.widget.pro.R.attr.progress_text_offset,
            weather.forecast.alerts.widget.pro.R.attr.progress_text_size,
            weather.forecast.alerts.widget.pro.R.attr.progress_text_visibility,
            weather.forecast.alerts.widget.pro.R.attr.progress_unreached_bar_height,
            weather.forecast.alerts.widget.pro.R.attr.progress_unreached_color};

    /**
     * Creates a builder for a named database; the context must be non-null, as checkParameter
     * enforces before the name test. StringChecks.isBlank gives 1 for a blank name, XOR 1 turns
     * that into 0, and the comparison with 0 then throws. A non-blank name gives 1 and passes, so
     * only blank names are rejected here.
     */
    public static final Database.Builder A(Context context, Class klass, String name) {
        Checks.checkParameter(context, "context");
        if (((StringChecks.isBlank(name) ? 1 : 0) ^ 1) == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder"
                    .toString());
        }
        return new Database.Builder<>(context, klass, name);
    }

    /**
     * Gives the output size in bytes for a content digest kind: 1 gives 32 and 2 gives 64,
     * matching SHA-256 and SHA-512 from F0. L0 relies on it to size each per-algorithm buffer and
     * to place every chunk digest. Any other kind throws IllegalArgumentException.
     */
    public static int A0(int algorithm) {
        if (algorithm != 1) {
            if (algorithm != 2) {
                throw new IllegalArgumentException(Texts.appendInt(44, "Unknown content digest algorthm: ", algorithm));
            }
            return 64;
        }
        return 32;
    }

    /**
     * Drops every trigger whose name starts with room_fts_content_sync_ and leaves the others
     * alone. All trigger names are first read from sqlite_master and the cursor is closed before
     * any DROP runs, so no statement changes sqlite_master while a query over it is still open.
     */
    public static final void B(SqlDatabase database) {
        GrowableList triggers = new GrowableList<>();
        SqliteDb db = (SqliteDb) database;
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        } catch (Throwable error) {
            // On a read failure the cursor is closed with the original error passed along, and
            // then that error propagates. On success the cursor is closed at the next step with no
            // error.
            try {
                throw error;
            } finally {
                Helpers.closeFinally(cursor, error);
            }
        }
        Helpers.closeFinally(cursor, null);
        // m marks the collected list read-only before it is iterated. It returns the same
        // GrowableList it received, which is what makes the cast valid.
        for (String triggerName : (GrowableList<String>) m(triggers)) {
            Checks.checkExpression(triggerName, "triggerName");
            if (StringChecks.startsWith(triggerName, "room_fts_content_sync_", false)) {
                db.execSQL("DROP TRIGGER IF EXISTS " + triggerName);
            }
        }
    }

    /**
     * Finds name in from and returns the string at the same index in to, comparing with equals and
     * treating two nulls as a match. Only the first min(from.length, to.length) entries are
     * searched, the first match wins, and no match returns null. Example: C0("app_update", p0, r0)
     * stops at index 15 and returns "_au".
     */
    public static String C0(String name, String[] from, String[] to) {
        int min = Math.min(from.length, to.length);
        for (int index = 0; index < min; index++) {
            String candidate = from[index];
            if (name == null && candidate == null || name != null && name.equals(candidate)) {
                return to[index];
            }
        }
        return null;
    }

    /**
     * Searches each direct child's subtree for id, in child order, and returns the first hit. The
     * view passed in is never matched itself, even when its own id equals id. A view that is not a
     * ViewGroup gives null at once.
     */
    public static View D(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        int childCount = group.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View found = group.getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Pairs the spec's id with its generation, so two entries with the same id but different
     * generations give different results.
     */
    public static final GenerationalId E(WorkSpecEntry spec) {
        Checks.checkParameter(spec, "<this>");
        return new GenerationalId(spec.id, spec.generation);
    }

    /**
     * Looks up the string resource google_app_id in packageName, or in
     * AppResources.defaultPackage(context) when packageName is null or empty. getIdentifier
     * returns 0 for a missing resource, which gives null without a lookup. A resource that
     * resolves but cannot be read also gives null.
     */
    public static String E0(Context context, String packageName) {
        Objects.requireNonNull(context, "null reference");
        Resources resources = context.getResources();
        int identifier = resources.getIdentifier("google_app_id", "string",
                TextUtils.isEmpty(packageName) ? AppResources.defaultPackage(context) : packageName);
        String appId = null;
        if (identifier != 0) {
            try {
                appId = resources.getString(identifier);
            } catch (Resources.NotFoundException ignored) {}
        }
        return appId;
    }

    // Reads the entry whose name without extension equals imageName from a zip in the assets or on disk.
    public static Bitmap F(String imageName, String zipPath) {
        // The whole body is wrapped so that any Throwable, checked or not, leaves through
        // sneakyThrow unchanged without being declared.
        try {
            boolean empty = TextUtils.isEmpty(imageName);
            ZipInputStream zipInput = null;
            // An empty image name or zip path skips all I/O and ends in the final return null.
            if (!empty && !TextUtils.isEmpty(zipPath)) {
                InputStream input;
                try {
                    // The zip is first opened as an asset. Only if that throws IOException is a
                    // plain file tried, at the path r0_2.B gives for zipPath.
                    input = AssetSource.context.getResources().getAssets().open(zipPath);
                } catch (IOException assetMissing) {
                    File file = new File(r0_2.B(zipPath));
                    if (file.exists()) {
                        // An existing file has its last-modified time set to now on every read
                        // before it is opened. A missing or unopenable file leaves input null, and
                        // the method then returns null.
                        file.setLastModified(System.currentTimeMillis());
                        try {
                            input = new FileInputStream(file);
                        } catch (FileNotFoundException notFound) {
                            input = null;
                        }
                    } else {
                        input = null;
                    }
                }
                if (input == null) {
                    return null;
                }
                ByteArrayOutputStream output = null;
                Throwable failure;
                failed: {
                    failedWithZip: {
                        failedReading: {
                            Exception error;
                            caughtRead: {
                                caughtOpen: {
                                    try {
                                        if (false) {
                                            throw (IOException) null;
                                        }
                                        // Later closes go through this buffering wrapper, which
                                        // also closes the stream underneath.
                                        input = new BufferedInputStream(input);
                                        output = null;
                                    } catch (IllegalStateException | IOException caught) {
                                        error = caught;
                                        break caughtOpen;
                                    } catch (Throwable caught) {
                                        failure = caught;
                                        break failed;
                                    }
                                    try {
                                        if (false) {
                                            throw (IOException) null;
                                        }
                                        zipInput = new ZipInputStream(input);
                                        output = null;
                                    } catch (IllegalStateException | IOException caught) {
                                        error = caught;
                                        break caughtOpen;
                                    } catch (Throwable caught) {
                                        failure = caught;
                                        break failedWithZip;
                                    }
                                    Bitmap bitmap;
                                    try {
                                        try {
                                            ZipEntry nextEntry;
                                            String name;
                                            // Entries are scanned in stored order, and directories
                                            // and names without a dot are skipped. The rest match
                                            // only when the name up to its last dot equals
                                            // imageName exactly, path included. Example: entry
                                            // icons/sun.png matches imageName icons/sun but not
                                            // sun, and icons/sun.v2.png matches icons/sun.v2.
                                            do {
                                                nextEntry = zipInput.getNextEntry();
                                                if (nextEntry == null) {
                                                    // Reaching the last entry with no match throws
                                                    // IllegalStateException. The catch below treats it
                                                    // like an I/O error: it is logged and the method
                                                    // returns null.
                                                    throw new IllegalStateException("zip " + zipPath + " has no such image:"
                                                            + imageName);
                                                }
                                                name = nextEntry.getName();
                                            } while (nextEntry.isDirectory() || !name.contains(".")
                                                    || !imageName.equals(name.substring(0, name.lastIndexOf("."))));
                                            output = new ByteArrayOutputStream();
                                        } catch (IllegalStateException | IOException caught) {
                                            error = caught;
                                            output = null;
                                            break caughtRead;
                                        }
                                        try {
                                            // The entry is copied in blocks of up to 1024 bytes
                                            // until read returns -1. ZipInputStream does that at
                                            // the end of the current entry, not at the end of the
                                            // archive.
                                            byte[] buffer = new byte[1024];
                                            while (true) {
                                                int read = zipInput.read(buffer);
                                                if (read == -1) {
                                                    break;
                                                }
                                                output.write(buffer, 0, read);
                                                output.flush();
                                            }
                                            byte[] data = output.toByteArray();
                                            // BitmapFactory.decodeByteArray returns null for bytes
                                            // it cannot decode. A matching entry that is not an
                                            // image therefore gives a null bitmap without any
                                            // exception.
                                            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                        } catch (IllegalStateException | IOException caught) {
                                            error = caught;
                                            break caughtRead;
                                        }
                                    } catch (Throwable caught) {
                                        failure = caught;
                                        break failedReading;
                                    }
                                    // On success every stream is closed in turn, each close in its
                                    // own try so that one failure cannot skip the others.
                                    try {
                                        zipInput.closeEntry();
                                    } catch (IOException ignored) {}
                                    try {
                                        zipInput.close();
                                    } catch (IOException ignored) {}
                                    try {
                                        input.close();
                                    } catch (IOException ignored) {}
                                    try {
                                        output.close();
                                    } catch (IOException ignored) {}
                                    return bitmap;
                                }
                                // Reached when creating the buffered or zip stream failed with an
                                // I/O or state error. No zip stream or output buffer exists yet,
                                // so both are cleared before cleanup.
                                output = null;
                                zipInput = null;
                            }
                            try {
                                // Expected failures end here: the error is logged under tag d,
                                // whatever streams exist are closed, and null is returned.
                                Log.e("d", "getBitmapFromZip: ", error);
                            } catch (Throwable caught) {
                                failure = caught;
                                break failedReading;
                            }
                            if (zipInput != null) {
                                try {
                                    zipInput.closeEntry();
                                } catch (IOException ignored) {}
                                try {
                                    zipInput.close();
                                } catch (IOException ignored) {}
                            }
                            try {
                                input.close();
                            } catch (IOException ignored) {}
                            if (output != null) {
                                try {
                                    output.close();
                                } catch (IOException ignored) {}
                            }
                            return null;
                        }
                    }
                }
                // Any other Throwable reaches this block. The same cleanup runs and the throwable
                // is rethrown unchanged.
                if (zipInput != null) {
                    try {
                        zipInput.closeEntry();
                    } catch (IOException ignored) {}
                    try {
                        zipInput.close();
                    } catch (IOException ignored) {}
                }
                try {
                    input.close();
                } catch (IOException ignored) {}
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException ignored) {}
                }
                throw failure;
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Names the MessageDigest algorithm for a digest kind: 1 is SHA-256 and 2 is SHA-512, the same
     * kinds D0 assigns to signature algorithms. L0 uses it, as do the error messages in K0 and M0.
     * Any other kind throws IllegalArgumentException.
     */
    public static String F0(int algorithm) {
        if (algorithm != 1) {
            if (algorithm != 2) {
                throw new IllegalArgumentException(Texts.appendInt(44, "Unknown content digest algorthm: ", algorithm));
            }
            return "SHA-512";
        }
        return "SHA-256";
    }

    /**
     * Gives the bound receiver of the accessor's property, adjusted by
     * InlineClasses.coerceReceiver for the property descriptor. The bound callers built in j and x
     * receive this value.
     */
    public static final Object G(PropertyImpl.Accessor accessor) {
        Checks.checkParameter(accessor, "<this>");
        PropertyImpl property = accessor.property();
        return InlineClasses.coerceReceiver(property.boundReceiver, property.descriptor());
    }

    /**
     * Returns a view of the next size bytes and moves the position past them. The test end <
     * position catches int overflow of size + position, and end > limit rejects reads past the
     * data; both throw BufferUnderflowException. Example: position 10, limit 100 and size 20 give
     * a 20-byte slice over bytes 10 to 29, leave position at 30 and keep limit at 100.
     */
    public static ByteBuffer G0(ByteBuffer buffer, int size) {
        if (size < 0) {
            throw new IllegalArgumentException(Texts.appendInt(17, "size: ", size));
        }
        int limit = buffer.limit();
        int position = buffer.position();
        int end = size + position;
        if (end < position || end > limit) {
            throw new BufferUnderflowException();
        }
        ((Buffer) buffer).limit(end);
        // Before this point the limit has been lowered to end, so slice() spans exactly size
        // bytes, and the finally block restores the original limit even if slicing fails. The
        // Buffer casts make the calls bind to the Buffer methods rather than to the ByteBuffer
        // overrides that newer Java releases add.
        ByteBuffer slice;
        try {
            slice = buffer.slice();
            // A slice starts in big-endian order whatever its source uses, so the source order is
            // copied over. The signing-block parsers depend on their slices staying little-endian.
            slice.order(buffer.order());
            ((Buffer) buffer).position(end);
        } finally {
            ((Buffer) buffer).limit(limit);
        }
        return slice;
    }

    /**
     * Reads a 4-byte length in the buffer's own order, then returns that many following bytes as a
     * slice through G0, leaving position after them. Fewer than 4 bytes gives IOException, a
     * negative length gives IllegalArgumentException, and a length beyond the remaining bytes
     * gives IOException. Example: in a little-endian buffer, bytes 08 00 00 00 followed by 8 data
     * bytes yield an 8-byte slice and advance position by 12.
     */
    public static ByteBuffer H0(ByteBuffer buffer) throws IOException {
        if (buffer.remaining() < 4) {
            String message = Texts.appendInt(93,
                    "Remaining buffer too short to contain length of length-prefixed field. Remaining: ",
                    buffer.remaining());
            throw new IOException(message);
        }
        int length = buffer.getInt();
        if (length < 0) {
            throw new IllegalArgumentException("Negative length");
        }
        if (length > buffer.remaining()) {
            int remaining = buffer.remaining();
            String message = new StringBuilder(101)
                    .append("Length-prefixed field longer than remaining buffer. Field length: ").append(length)
                    .append(", remaining: ").append(remaining).toString();
            throw new IOException(message);
        }
        return G0(buffer, length);
    }

    // Reads a JSON entry from a zip in the assets or on disk.
    public static JSONObject I(String entryName, String zipPath) {
        // Same outer structure as F: any Throwable leaves through sneakyThrow, and empty arguments
        // give null without any I/O.
        try {
            boolean empty = TextUtils.isEmpty(entryName);
            ZipInputStream zipInput = null;
            if (!empty && !TextUtils.isEmpty(zipPath)) {
                // The .json suffix is added when missing, and the entry name must then equal the
                // full stored name. Example: entryName data/city becomes data/city.json and does
                // not match an entry stored as city.json.
                if (!entryName.endsWith(".json")) {
                    entryName = Texts.concat(entryName, ".json");
                }
                InputStream input;
                try {
                    // Assets are tried first. On IOException the file at r0_2.B(zipPath) is used
                    // and its last-modified time is set to now; a missing file yields null.
                    input = AssetSource.context.getResources().getAssets().open(zipPath);
                } catch (IOException assetMissing) {
                    File file = new File(r0_2.B(zipPath));
                    if (file.exists()) {
                        file.setLastModified(System.currentTimeMillis());
                        try {
                            input = new FileInputStream(file);
                        } catch (FileNotFoundException notFound) {
                            input = null;
                        }
                    } else {
                        input = null;
                    }
                }
                if (input == null) {
                    return null;
                }
                closeInput: {
                    closeZip: {
                        Throwable failure;
                        failed: {
                            failedInside: {
                                Exception error;
                                caught: {
                                    caughtBeforeZip: {
                                        try {
                                            if (false) {
                                                throw (IOException) null;
                                            }
                                            if (false) {
                                                throw (JSONException) null;
                                            }
                                            input = new BufferedInputStream(input);
                                        } catch (IOException | JSONException exception) {
                                            error = exception;
                                            break caughtBeforeZip;
                                        } catch (Throwable exception) {
                                            failure = exception;
                                            break failed;
                                        }
                                        caughtOpeningZip: {
                                            JSONObject object;
                                            try {
                                                try {
                                                    if (false) {
                                                        throw (IOException) null;
                                                    }
                                                    if (false) {
                                                        throw (JSONException) null;
                                                    }
                                                    zipInput = new ZipInputStream(input);
                                                } catch (IOException | JSONException exception) {
                                                    error = exception;
                                                    break caughtOpeningZip;
                                                }
                                                try {
                                                    ZipEntry nextEntry;
                                                    do {
                                                        nextEntry = zipInput.getNextEntry();
                                                        if (nextEntry == null) {
                                                            // Running out of entries jumps to the zip cleanup,
                                                            // which closes the zip and input streams and returns
                                                            // null without logging.
                                                            break closeZip;
                                                        }
                                                    } while (!entryName.equals(nextEntry.getName()));
                                                    ByteArrayOutputStream builder = new ByteArrayOutputStream();
                                                    byte[] buffer = new byte[1024];
                                                    while (true) {
                                                        int read = zipInput.read(buffer);
                                                        if (read == -1) {
                                                            break;
                                                        }
                                                        // The bytes are collected and decoded once with the
                                                        // platform default charset.
                                                        builder.write(buffer, 0, read);
                                                    }
                                                    // Malformed JSON throws JSONException, which is
                                                    // handled like an I/O error: it is logged under tag
                                                    // d, the streams are closed and null is returned.
                                                    object = new JSONObject(builder.toString());
                                                } catch (IOException | JSONException exception) {
                                                    error = exception;
                                                    break caught;
                                                }
                                            } catch (Throwable exception) {
                                                failure = exception;
                                                break failedInside;
                                            }
                                            // On success the entry, the zip stream and the input
                                            // are closed, each close failure ignored, before the
                                            // parsed object is returned.
                                            try {
                                                zipInput.closeEntry();
                                            } catch (IOException ignored) {}
                                            try {
                                                zipInput.close();
                                            } catch (IOException ignored) {}
                                            try {
                                                input.close();
                                            } catch (IOException ignored) {}
                                            return object;
                                        }
                                    }
                                    zipInput = null;
                                }
                                try {
                                    Log.e("d", "getJsonObject: ", error);
                                    // After logging, cleanup closes the zip stream only if it was
                                    // opened. A failure before the zip stream existed closes just
                                    // the input.
                                    if (zipInput != null) {
                                        break closeZip;
                                    }
                                    break closeInput;
                                } catch (Throwable exception) {
                                    failure = exception;
                                }
                            }
                        }
                        // Unexpected Throwables close whatever was opened and are then rethrown
                        // unchanged.
                        if (zipInput != null) {
                            try {
                                zipInput.closeEntry();
                            } catch (IOException ignored) {}
                            try {
                                zipInput.close();
                            } catch (IOException ignored) {}
                        }
                        try {
                            input.close();
                        } catch (IOException ignored) {}
                        throw failure;
                    }
                    try {
                        zipInput.closeEntry();
                    } catch (IOException ignored) {}
                    try {
                        zipInput.close();
                    } catch (IOException ignored) {}
                }
                try {
                    input.close();
                } catch (IOException ignored) {}
                return null;
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Writes value little-endian into bytes 1..4 after the one-byte prefix.
    public static void I0(int value, byte[] output) {
        // output[0] is left untouched for the caller's prefix byte, and output must hold at least
        // 5 bytes. The last shift is arithmetic, but the cast to byte keeps only the low 8 bits,
        // so the result equals an unsigned shift. Example: 1048576 is written as 00 00 10 00 in
        // output[1..4].
        output[1] = (byte) (value & 0xff);
        output[2] = (byte) (value >>> 8 & 0xff);
        output[3] = (byte) (value >>> 16 & 0xff);
        output[4] = (byte) (value >> 24);
    }

    /**
     * Reads a 4-byte length and copies that many bytes into a new array, advancing the buffer past
     * them. Nothing checks that 4 bytes remain, so a short buffer throws BufferUnderflowException
     * from getInt; K0 and M0 catch that type alongside IOException. A negative length, or one
     * beyond the remaining bytes, gives IOException, and a zero length gives an empty array.
     */
    public static byte[] J0(ByteBuffer buffer) throws IOException {
        int length = buffer.getInt();
        if (length < 0) {
            throw new IOException("Negative length");
        }
        if (length > buffer.remaining()) {
            int remaining = buffer.remaining();
            String message = new StringBuilder(90).append("Underflow while reading length-prefixed value. Length: ")
                    .append(length).append(", available: ").append(remaining).toString();
            throw new IOException(message);
        }
        byte[] value = new byte[length];
        buffer.get(value);
        return value;
    }

    /**
     * Reads the int stored under map_marker_style, the key r0 writes. The Context is p's referent,
     * or AppContext.context when p is unset.
     */
    public static int K() {
        Reference reference = p;
        return PrefStore.getInt(reference == null ? AppContext.context : (Context) reference.get(), "map_marker_style");
    }

    // Verifies one signer block and returns its certificate chain.
    public static X509Certificate[] K0(ByteBuffer buffer, Map map, CertificateFactory factory) throws IOException {
        // A signer block holds three length-prefixed fields in this order: signed data,
        // signatures, and the public key bytes. Reading them in any other order would misparse the
        // block.
        ByteBuffer signedData = H0(buffer);
        ByteBuffer signatures = H0(buffer);
        byte[] publicKeyBytes = J0(buffer);
        ArrayList signatureAlgorithms = new ArrayList<>();
        byte[] contentDigest = null;
        // bestAlgorithm stays -1 until a supported signature is found. The checks after the loop
        // use that to tell "no signatures" from "no supported signatures".
        int bestAlgorithm = -1;
        int signatureCount = 0;
        byte[] bestSignature = null;
        while (signatures.hasRemaining()) {
            signatureCount++;
            try {
                ByteBuffer record = H0(signatures);
                // Each signature record is a 4-byte algorithm id followed by a length-prefixed
                // signature, so fewer than 8 bytes cannot hold both.
                if (record.remaining() < 8) {
                    throw new SecurityException("Signature record too short");
                }
                int algorithm = record.getInt();
                // Every id is recorded before the support check, unsupported ones included,
                // because this list is later compared with the ids in the digest records.
                signatureAlgorithms.add(Integer.valueOf(algorithm));
                // Ids other than 257 to 260, 513, 514 and 769 are skipped without error. The later
                // steps map exactly these ids to key and signature algorithms.
                if (algorithm != 513 && algorithm != 514 && algorithm != 769) {
                    switch (algorithm) {
                        case 257:
                        case 258:
                        case 259:
                        case 260:
                            break;
                        default:
                            continue;
                    }
                }
                // A later supported signature replaces the current best only when its D0 kind is 2
                // and the best's kind is 1. Kind 2 (SHA-512 per F0) therefore wins, and ties keep
                // the first. Example: records 259 then 260 end with 260 chosen, and records 260
                // then 259 also keep 260.
                if (bestAlgorithm != -1) {
                    int candidateDigest = D0(algorithm);
                    int bestDigest = D0(bestAlgorithm);
                    if (candidateDigest == 1 || bestDigest != 1) {
                        continue;
                    }
                }
                // J0 on the record reads the signature bytes that follow the algorithm id.
                bestSignature = J0(record);
                bestAlgorithm = algorithm;
            } catch (IOException | BufferUnderflowException exception) {
                // Parse errors in a record, including BufferUnderflowException from J0, become a
                // SecurityException that numbers the record from 1 using signatureCount.
                String message = Texts.appendInt(45, "Failed to parse signature record #", signatureCount);
                throw new SecurityException(message, exception);
            }
        }
        // Zero records, and records with only unsupported ids, fail with different messages.
        if (bestAlgorithm == -1) {
            if (signatureCount == 0) {
                throw new SecurityException("No signatures found");
            }
            throw new SecurityException("No supported signatures found");
        }
        // Key family by id: 513 and 514 are EC, 769 is DSA, and 257 to 260 are RSA. Ids that
        // passed the loop filter never reach the default branch.
        String keyAlgorithm;
        if (bestAlgorithm != 513 && bestAlgorithm != 514) {
            if (bestAlgorithm != 769) {
                switch (bestAlgorithm) {
                    case 257:
                    case 258:
                    case 259:
                    case 260:
                        keyAlgorithm = "RSA";
                        break;
                    default:
                        {
                            String hex = String.valueOf(Long.toHexString(bestAlgorithm));
                            String message = hex.length() != 0 ? "Unknown signature algorithm: 0x".concat(hex)
                                    : new String("Unknown signature algorithm: 0x");
                            throw new IllegalArgumentException(message);
                        }
                }
            } else {
                keyAlgorithm = "DSA";
            }
        } else {
            keyAlgorithm = "EC";
        }
        // Sets the JCA signature name and parameters for each id. 257 and 258 use RSA PSS with
        // MGF1 on the same hash, a salt of 32 or 64 bytes equal to the A0 digest size, and trailer
        // field 1. The other ids need no parameter spec and leave the pair's second value null.
        Pair pair;
        if (bestAlgorithm != 513) {
            if (bestAlgorithm != 514) {
                if (bestAlgorithm != 769) {
                    switch (bestAlgorithm) {
                        case 257:
                            {
                                MGF1ParameterSpec spec = MGF1ParameterSpec.SHA256;
                                pair = Pair.create("SHA256withRSA/PSS",
                                        new PSSParameterSpec("SHA-256", "MGF1", spec, 32, 1));
                                break;
                            }
                        case 258:
                            {
                                MGF1ParameterSpec spec = MGF1ParameterSpec.SHA512;
                                pair = Pair.create("SHA512withRSA/PSS",
                                        new PSSParameterSpec("SHA-512", "MGF1", spec, 64, 1));
                                break;
                            }
                        case 259:
                            pair = Pair.create("SHA256withRSA", null);
                            break;
                        case 260:
                            pair = Pair.create("SHA512withRSA", null);
                            break;
                        default:
                            {
                                String hex = String.valueOf(Long.toHexString(bestAlgorithm));
                                String message = hex.length() != 0 ? "Unknown signature algorithm: 0x".concat(hex)
                                        : new String("Unknown signature algorithm: 0x");
                                throw new IllegalArgumentException(message);
                            }
                    }
                } else {
                    pair = Pair.create("SHA256withDSA", null);
                }
            } else {
                pair = Pair.create("SHA512withECDSA", null);
            }
        } else {
            pair = Pair.create("SHA256withECDSA", null);
        }
        String jcaName = (String) pair.first;
        AlgorithmParameterSpec params = (AlgorithmParameterSpec) pair.second;
        boolean verified;
        try {
            // The public key bytes are decoded as an X.509 SubjectPublicKeyInfo using the key
            // family chosen above. Any provider or key failure becomes a SecurityException naming
            // the JCA algorithm.
            PublicKey key = KeyFactory.getInstance(keyAlgorithm).generatePublic(new X509EncodedKeySpec(publicKeyBytes));
            Signature signature = Signature.getInstance(jcaName);
            signature.initVerify(key);
            if (params != null) {
                signature.setParameter(params);
            }
            // The signature covers the whole signed-data field. update(ByteBuffer) consumes the
            // buffer up to its limit, which is why the buffer is reset before it is parsed.
            signature.update(signedData);
            verified = signature.verify(bestSignature);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException | InvalidKeyException | InvalidAlgorithmParameterException | SignatureException exception) {
            int capacity = String.valueOf(jcaName).length() + 27;
            String message = new StringBuilder(capacity).append("Failed to verify ").append(jcaName).append(" signature")
                    .toString();
            throw new SecurityException(message, exception);
        }
        // A signature that parses but does not verify is rejected before any digest or certificate
        // is used.
        if (!verified) {
            String message = String.valueOf(jcaName).concat(" signature did not verify");
            throw new SecurityException(message);
        }
        ((Buffer) signedData).clear();
        // signedData is cleared back to position 0 just before this; as a slice, its capacity
        // equals its length, so the limit does not change. The signed data then holds a
        // length-prefixed list of digest records followed by a length-prefixed list of
        // certificates.
        ByteBuffer digests = H0(signedData);
        ArrayList digestAlgorithms = new ArrayList<>();
        int digestCount = 0;
        // Each digest record is an algorithm id followed by a length-prefixed digest. Only the
        // record whose id equals the chosen signature algorithm supplies contentDigest, but all
        // ids are kept for the comparison below.
        while (digests.hasRemaining()) {
            digestCount++;
            try {
                ByteBuffer digestRecord = H0(digests);
                if (digestRecord.remaining() < 8) {
                    throw new IOException("Record too short");
                }
                int algorithm = digestRecord.getInt();
                digestAlgorithms.add(Integer.valueOf(algorithm));
                if (algorithm == bestAlgorithm) {
                    contentDigest = J0(digestRecord);
                }
            } catch (IOException | BufferUnderflowException exception) {
                String message = Texts.appendInt(42, "Failed to parse digest record #", digestCount);
                throw new IOException(message, exception);
            }
        }
        // ArrayList.equals compares element by element in order. The signatures and the digests
        // must therefore list the same ids in the same sequence, not just the same set.
        if (!signatureAlgorithms.equals(digestAlgorithms)) {
            throw new SecurityException("Signature algorithms don't match between digests and signatures records");
        }
        int digestAlgorithm = D0(bestAlgorithm);
        // The map is keyed by digest kind and shared across all signers through M0. map.put
        // returns any digest an earlier signer stored for the same kind, and the two must be
        // equal. Every signer therefore vouches for one content digest per kind.
        byte[] previous = (byte[]) map.put(digestAlgorithm, contentDigest);
        if (previous != null && !MessageDigest.isEqual(previous, contentDigest)) {
            String message = F0(digestAlgorithm)
                    .concat(" contents digest does not match the digest specified by a preceding signer");
            throw new SecurityException(message);
        }
        // Certificates follow the digests in the signed data. Each is a length-prefixed DER
        // encoding, parsed by the factory and wrapped together with its encoded bytes.
        ByteBuffer certificateData = H0(signedData);
        ArrayList certificates = new ArrayList<>();
        int certificateCount = 0;
        while (certificateData.hasRemaining()) {
            certificateCount++;
            byte[] encoded = J0(certificateData);
            X509Certificate certificate;
            try {
                certificate = (X509Certificate) factory.generateCertificate(new ByteArrayInputStream(encoded));
            } catch (CertificateException exception) {
                String message = Texts.appendInt(41, "Failed to decode certificate #", certificateCount);
                throw new SecurityException(message, exception);
            }
            certificates.add(new WrappedCertificate(certificate, encoded));
        }
        if (certificates.isEmpty()) {
            throw new SecurityException("No certificates listed");
        }
        // The first certificate must carry exactly the public key that verified the signature,
        // compared on encoded bytes. The remaining certificates are returned without such a check.
        if (!Arrays.equals(publicKeyBytes, ((X509Certificate) certificates.get(0)).getPublicKey().getEncoded())) {
            throw new SecurityException("Public key mismatch between certificate and signature record");
        }
        // The returned array keeps the order in which the certificates were listed.
        return (X509Certificate[]) certificates.toArray(new X509Certificate[certificates.size()]);
    }

    /**
     * Reads the int stored under air_map_style, with the same Context fallback as K.
     */
    public static int L() {
        Reference reference = p;
        return PrefStore.getInt(reference == null ? AppContext.context : (Context) reference.get(), "air_map_style");
    }

    // Digests the three content sections in 1 MiB chunks, then digests the chunk digests.
    public static byte[][] L0(int[] algorithms, DataSource[] sources) throws DigestException {
        // Each of the three sources is split into 1 MiB chunks, rounding up with (size + 1048575)
        // / 1048576. Example: sizes 3,000,000, 500 and 22 give 3 + 1 + 1 = 5 chunks, and an empty
        // source adds none.
        long totalChunks = 0L;
        for (int index = 0; index < 3; index++) {
            totalChunks += (sources[index].size() + 1048575L) / 1048576L;
        }
        // The chunk count must stay below 2097151. That keeps the int cast below exact and every
        // buffer size computed from it within int range.
        if (totalChunks >= 2097151L) {
            String message = new StringBuilder(37).append("Too many chunks: ").append(totalChunks).toString();
            throw new DigestException(message);
        }
        int chunkCount = (int) totalChunks;
        byte[][] chunkDigests = new byte[algorithms.length][];
        int index = 0;
        int count;
        while (true) {
            count = algorithms.length;
            if (index >= count) {
                break;
            }
            // Each algorithm gets one buffer: a 5-byte header, then one digest slot per chunk. The
            // header is prefix byte 90 followed by the chunk count in little-endian order via I0.
            // Example: kind 1 with 5 chunks gives 32 * 5 + 5 = 165 bytes.
            byte[] output = new byte[A0(algorithms[index]) * chunkCount + 5];
            output[0] = 90;
            I0(chunkCount, output);
            chunkDigests[index] = output;
            index++;
        }
        // Every chunk is fed to the digests after this 5-byte prefix: byte -91 followed by the
        // chunk's length, which I0 rewrites for each chunk.
        byte[] chunkPrefix = new byte[5];
        chunkPrefix[0] = -91;
        // One MessageDigest per algorithm, in the same order as algorithms. Index i of digests,
        // chunkDigests and the result all refer to algorithms[i].
        MessageDigest[] digests = new MessageDigest[count];
        int digestIndex = 0;
        while (digestIndex < algorithms.length) {
            String name = F0(algorithms[digestIndex]);
            try {
                digests[digestIndex] = MessageDigest.getInstance(name);
                digestIndex++;
            } catch (NoSuchAlgorithmException exception) {
                String message = name.concat(" digest not supported");
                throw new RuntimeException(message, exception);
            }
        }
        int sectionIndex = 0;
        int chunkIndex = 0;
        // Chunks never span two sources, and the last chunk of a source may be shorter than 1 MiB.
        // chunkIndex keeps counting across sources, so the slots fill in one global sequence.
        for (int section = 0; section < 3; section++) {
            DataSource source = sources[section];
            long remaining = source.size();
            long offset = 0L;
            while (remaining > 0L) {
                int chunkSize = (int) Math.min(remaining, 1048576L);
                // The prefix is fed to every digest before the chunk data.
                I0(chunkSize, chunkPrefix);
                for (int digestSlot = 0; digestSlot < count; digestSlot++) {
                    digests[digestSlot].update(chunkPrefix);
                }
                int algorithmIndex;
                try {
                    // The source updates all digests with chunkSize bytes starting at offset. An
                    // IOException here is reported with the chunk and section numbers.
                    source.feedDigests(digests, offset, chunkSize);
                    algorithmIndex = 0;
                } catch (IOException exception) {
                    String message = new StringBuilder(59).append("Failed to digest chunk #").append(chunkIndex)
                            .append(" of section #").append(sectionIndex).toString();
                    throw new DigestException(message, exception);
                }
                for (; algorithmIndex < algorithms.length; algorithmIndex++) {
                    int algorithm = algorithms[algorithmIndex];
                    byte[] output = chunkDigests[algorithmIndex];
                    int digestSize = A0(algorithm);
                    MessageDigest digest = digests[algorithmIndex];
                    // digest(buf, offset, len) writes the result into this chunk's slot and resets
                    // the MessageDigest, so the next chunk starts clean without a new instance.
                    // Slot i begins at 5 + i * digestSize, just after the header.
                    int written = digest.digest(output, chunkIndex * digestSize + 5, digestSize);
                    if (written != digestSize) {
                        String digestAlgorithm = digest.getAlgorithm();
                        int capacity = String.valueOf(digestAlgorithm).length() + 46;
                        String message = new StringBuilder(capacity).append("Unexpected output size of ")
                                .append(digestAlgorithm).append(" digest: ").append(written).toString();
                        throw new RuntimeException(message);
                    }
                }
                long size = chunkSize;
                remaining -= size;
                chunkIndex++;
                offset += size;
            }
            sectionIndex++;
        }
        // The final digest for each algorithm is taken over its whole buffer, header included,
        // using a fresh MessageDigest. The results follow the order of algorithms.
        byte[][] results = new byte[algorithms.length][];
        for (int position = 0; position < algorithms.length; position++) {
            int algorithm = algorithms[position];
            byte[] output = chunkDigests[position];
            String name = F0(algorithm);
            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance(name);
            } catch (NoSuchAlgorithmException exception) {
                String message = name.concat(" digest not supported");
                throw new RuntimeException(message, exception);
            }
            results[position] = digest.digest(output);
        }
        return results;
    }

    /**
     * Maps a stored backoff int to its 1-based value: 0 gives 1 and 1 gives 2, and anything else
     * throws. l performs the reverse.
     */
    public static final int M(int value) {
        int policy = 1;
        if (value != 0) {
            if (value != 1) {
                throw new IllegalArgumentException(Texts.surroundInt("Could not convert ", value, " to BackoffPolicy"));
            }
            policy = 2;
        }
        return policy;
    }

    public static X509Certificate[][] M0(FileChannel channel, SignedData info) {
        // Digest map shared by every K0 call. It ends up holding one expected content digest per
        // digest kind.
        HashMap map = new HashMap<>();
        ArrayList signers = new ArrayList<>();
        CertificateFactory factory;
        try {
            factory = CertificateFactory.getInstance("X.509");
        } catch (CertificateException exception) {
            throw new RuntimeException("Failed to obtain X.509 CertificateFactory", exception);
        }
        ByteBuffer signerList;
        int index;
        int signerCount;
        try {
            // The signature block value starts with a length-prefixed list of signers. Each signer
            // is itself length-prefixed and handed to K0.
            signerList = H0(info.signatureBlock);
            index = 0;
            signerCount = 0;
        } catch (IOException exception) {
            throw new SecurityException("Failed to read list of signers", exception);
        }
        while (signerList.hasRemaining()) {
            signerCount++;
            try {
                // Any parse or verification failure in a signer stops the whole check, wrapped
                // with that signer's 1-based number.
                signers.add(K0(H0(signerList), map, factory));
            } catch (IOException | BufferUnderflowException | SecurityException exception) {
                throw new SecurityException(new StringBuilder(48).append("Failed to parse/verify signer #")
                        .append(signerCount).append(" block").toString(), exception);
            }
        }
        // An empty signer list, and signers that produced no digests, are both rejected. Reaching
        // this point means every signer block verified.
        if (signerCount <= 0) {
            throw new SecurityException("No signers found");
        }
        if (map.isEmpty()) {
            throw new SecurityException("No content digests found");
        }
        long signingBlockOffset = info.signingBlockOffset;
        long centralDirOffset = info.centralDirOffset;
        long eocdOffset = info.eocdOffset;
        ByteBuffer eocd = info.eocd;
        if (map.isEmpty()) {
            throw new SecurityException("No digests provided");
        }
        // Three ranges are digested: the file from 0 up to the signing block, the central
        // directory from its offset up to the EOCD, and a modified EOCD record. The signing block
        // itself is never digested.
        FileRange beforeBlock = new FileRange(channel, 0L, signingBlockOffset);
        FileRange centralDirectory = new FileRange(channel, centralDirOffset, eocdOffset - centralDirOffset);
        // duplicate() shares the bytes but keeps its own position, limit and order. The putInt
        // below writes through to those shared bytes, so the eocd buffer passed in also sees the
        // new value.
        ByteBuffer eocdCopy = eocd.duplicate();
        eocdCopy.order(ByteOrder.LITTLE_ENDIAN);
        r0_2.h0(eocdCopy);
        int offsetField = eocdCopy.position() + 16;
        // The offset must fit an unsigned 32-bit field, 0 to 4294967295, before it is stored with
        // a narrowing cast.
        if (signingBlockOffset < 0L || signingBlockOffset > 4294967295L) {
            throw new IllegalArgumentException(new StringBuilder(47).append("uint32 value of out range: ")
                    .append(signingBlockOffset).toString());
        }
        // Replaces the field 16 bytes into the record, which z0 reads as the central directory
        // offset, with signingBlockOffset. The digested EOCD then points where the central
        // directory would start without the signing block. The index passed to putInt is the
        // position plus offsetField.
        eocdCopy.putInt(eocdCopy.position() + offsetField, (int) signingBlockOffset);
        // i_2 wraps the modified EOCD so that L0 can take it as the third source.
        i_2 eocdSource = new i_2(eocdCopy);
        int size = map.size();
        int[] ids = new int[size];
        // The digest kinds come from the map's keys. computed[i] from L0 lines up with ids[i]
        // whatever order the HashMap yields.
        Iterator iterator = map.keySet().iterator();
        int keyIndex = 0;
        while (iterator.hasNext()) {
            ids[keyIndex] = (Integer) iterator.next();
            keyIndex++;
        }
        byte[][] computed;
        try {
            computed = L0(ids, new DataSource[]{beforeBlock, centralDirectory, eocdSource});
        } catch (DigestException exception) {
            throw new SecurityException("Failed to compute digest(s) of contents", exception);
        }
        // Each expected digest from the signers must equal the recomputed one. The first mismatch
        // is reported with its algorithm name from F0.
        for (; index < size; index++) {
            int id = ids[index];
            if (!MessageDigest.isEqual((byte[]) map.get(id), computed[index])) {
                throw new SecurityException(F0(id).concat(" digest of contents did not verify"));
            }
        }
        // One certificate chain per signer, in the order the signers appear.
        return (X509Certificate[][]) signers.toArray(new X509Certificate[signers.size()][]);
    }

    /**
     * Converts a stored int to a 1-based network type: 0 to 4 give 1 to 5, with 4 keeping the
     * initial 5. 5 gives 6 only on SDK 30 or later. Everything else throws, including 5 on older
     * SDKs; d0 is the reverse.
     */
    public static final int N(int value) {
        int type = 5;
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        if (value != 4) {
                            if (Build.VERSION.SDK_INT < 30 || value != 5) {
                                throw new IllegalArgumentException(
                                        Texts.surroundInt("Could not convert ", value, " to NetworkType"));
                            }
                            return 6;
                        }
                    } else {
                        type = 4;
                    }
                } else {
                    type = 3;
                }
            } else {
                type = 2;
            }
        } else {
            type = 1;
        }
        return type;
    }

    /**
     * Same mapping as M for the quota policy: 0 gives 1, 1 gives 2, and anything else throws. g0
     * reverses it.
     */
    public static final int O(int value) {
        int policy = 1;
        if (value != 0) {
            if (value != 1) {
                throw new IllegalArgumentException(Texts.surroundInt("Could not convert ", value, " to OutOfQuotaPolicy"));
            }
            policy = 2;
        }
        return policy;
    }

    /**
     * Maps stored ints 0 to 5 to ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED and CANCELLED. q0
     * writes the reverse from ordinals, so the round trip holds only while the enum declares its
     * constants in this order.
     */
    public static final WorkStatus.State P(int value) {
        WorkStatus.State state;
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        if (value != 4) {
                            if (value != 5) {
                                throw new IllegalArgumentException(Texts.surroundInt("Could not convert ", value, " to State"));
                            }
                            state = WorkStatus.State.CANCELLED;
                        } else {
                            state = WorkStatus.State.BLOCKED;
                        }
                    } else {
                        state = WorkStatus.State.FAILED;
                    }
                } else {
                    state = WorkStatus.State.SUCCEEDED;
                }
            } else {
                state = WorkStatus.State.RUNNING;
            }
        } else {
            state = WorkStatus.State.ENQUEUED;
        }
        return state;
    }

    /**
     * Returns the intercepted form of a continuation and caches it. A ContinuationBase whose
     * intercepted field is already set returns that value at once. Otherwise the context's
     * interceptor wraps it; when there is none, or it returns null, the continuation itself is
     * used and cached. Any other continuation is returned unchanged.
     */
    public static final Continuable Q(Continuable continuation) {
        Checks.checkParameter(continuation, "<this>");
        ContinuationBase base;
        if (continuation instanceof ContinuationBase) {
            base = (ContinuationBase) continuation;
        } else {
            base = null;
        }
        if (base != null) {
            continuation = base.intercepted;
            if (continuation == null) {
                CoroutineCtx context = base.context;
                Checks.checkNotNull(context);
                int marker = Interceptor.MARKER;
                Interceptor interceptor = context.get(Interceptor.Key.INSTANCE);
                if (interceptor == null || (continuation = interceptor.intercept(base)) == null) {
                    continuation = base;
                }
                base.intercepted = continuation;
            }
        }
        return continuation;
    }

    /**
     * Reads the tips_air_level flag through PrefStore, using p's referent or AppContext.context as
     * the Context.
     */
    public static boolean W() {
        Reference reference = p;
        return PrefStore.getBoolean(reference == null ? AppContext.context : (Context) reference.get(), "tips_air_level");
    }

    /**
     * Copies the non-null items in order into a new mutable list. An empty or all-null argument
     * gives an empty ArrayList, not a shared empty list.
     */
    public static final List a0(Object... items) {
        ArrayList list = new ArrayList<>();
        for (Object item : items) {
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Maps a Java class name to its Kotlin class id and returns the built-in class with that name.
     * A name with no mapping gives null, and helper is only checked for null.
     */
    public static ClassDesc b0(d_2 helper, QualifiedName name, BuiltInTypes builtIns) {
        Objects.requireNonNull(helper);
        Checks.checkParameter(builtIns, "builtIns");
        ClassIdent classId = JavaClassMap.INSTANCE.mapToKotlin(name);
        return classId != null ? builtIns.classFor(classId.asQualifiedName()) : null;
    }

    /**
     * Reverse of N: network types 1 to 5 give 0 to 4, and 6 gives 5 only on SDK 30 or later. A
     * value of 0 throws NullPointerException through throw null. Any other unknown value throws
     * IllegalArgumentException naming the type.
     */
    public static final int d0(int networkType) {
        EnumChecks.checkNotNull(networkType, "networkType");
        if (networkType == 0) {
            throw null;
        }
        int ordinal = networkType - 1;
        int value = 4;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (Build.VERSION.SDK_INT < 30 || networkType != 6) {
                                throw new IllegalArgumentException(Texts.builderOf("Could not convert ")
                                        .append(Texts.networkTypeName(networkType)).append(" to int").toString());
                            }
                            value = 5;
                        }
                    } else {
                        value = 3;
                    }
                } else {
                    value = 2;
                }
            } else {
                value = 1;
            }
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Fills in a missing hint from the nearest ancestor that implements WithHint. Nothing changes
     * when the connection is null or the editor info already has hint text. The walk stops at the
     * first parent that is not a View, and the connection is returned as given in every case.
     */
    public static InputConnection e0(InputConnection connection, EditorInfo info, View view) {
        if (connection != null && info.hintText == null) {
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                if (parent instanceof WithHint) {
                    info.hintText = ((WithHint) parent).getHint();
                    return connection;
                }
            }
            return connection;
        }
        return connection;
    }

    /**
     * Shrinks a list to a compact form: empty gives the shared NoItems instance, one element gives
     * a singleton list that cannot be modified, and larger lists come back as the same object.
     */
    public static final List f0(List list) {
        int size = list.size();
        if (size != 0) {
            if (size == 1) {
                list = X(list.get(0));
            }
        } else {
            list = NoItems.INSTANCE;
        }
        return list;
    }

    /**
     * Reverse of O: policy 1 gives 0 and 2 gives 1. Policy 0 throws NullPointerException through
     * throw null, and other values throw UnmatchedBranchException.
     */
    public static final int g0(int policy) {
        EnumChecks.checkNotNull(policy, "policy");
        if (policy == 0) {
            throw null;
        }
        int ordinal = policy - 1;
        int value = 1;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new UnmatchedBranchException();
            }
        } else {
            value = 0;
        }
        return value;
    }

    // Low-precision lunar position series, converted to equatorial coordinates.
    public static SphericalCoords h0(AstroTime time) {
        // Builds an ecliptic position for the given time, then applies the frame's
        // ecliptic-to-equatorial transform to it at the end.
        CoordTransform transform = Astro.frameAt(time).eclipticToEquatorial();
        double centuries = time.centuries();
        int precision = Astro.precision;
        // Each angle is a linear function of centuries, taken modulo one revolution. The mean
        // longitude stays a fraction of a revolution, while the other four angles are multiplied
        // by 2π to become radians. A negative centuries value gives a negative fraction, which the
        // sine and cosine terms handle the same way.
        double meanLongitude = (1336.855225 * centuries + 0.606433) % 1.0;
        double moonAnomaly = (1325.55241 * centuries + 0.374897) % 1.0 * 6.283185307179586;
        double sunAnomaly = (99.997361 * centuries + 0.993133) % 1.0 * 6.283185307179586;
        double elongation = (1236.853086 * centuries + 0.827361) % 1.0 * 6.283185307179586;
        double latitudeArgument = (centuries * 1342.227825 + 0.259086) % 1.0 * 6.283185307179586;
        double twoElongation = elongation * 2.0;
        double twoMoonAnomaly = moonAnomaly * 2.0;
        double twoLatitudeArgument = 2.0 * latitudeArgument;
        // The longitude terms are sines weighted in arcseconds, added step by step into
        // longitudeCorrection.
        double lonBase = Math.sin(moonAnomaly) * 22640.0 - Math.sin(moonAnomaly - twoElongation) * 4586.0;
        double lonWithVariation = Math.sin(twoElongation) * 2370.0 + lonBase;
        double lonWithMain = Math.sin(twoMoonAnomaly) * 769.0 + lonWithVariation - Math.sin(sunAnomaly) * 668.0
                - Math.sin(twoLatitudeArgument) * 412.0 - Math.sin(twoMoonAnomaly - twoElongation) * 212.0;
        double anomalySum = moonAnomaly + sunAnomaly;
        double lonWithCross = lonWithMain - Math.sin(anomalySum - twoElongation) * 206.0;
        double lonWithSolar = Math.sin(moonAnomaly + twoElongation) * 192.0 + lonWithCross
                - Math.sin(sunAnomaly - twoElongation) * 165.0 - Math.sin(elongation) * 125.0
                - Math.sin(anomalySum) * 110.0;
        double longitudeCorrection = Math.sin(moonAnomaly - sunAnomaly) * 148.0 + lonWithSolar
                - Math.sin(twoLatitudeArgument - twoElongation) * 55.0;
        // latArgPartial and latArgTotal reuse the longitude sum plus two more terms. The total is
        // converted from arcseconds to radians and added to latitudeArgument inside the main
        // latitude sine below.
        double latArgPartial = Math.sin(twoLatitudeArgument) * 412.0 + longitudeCorrection;
        double latArgTotal = Math.sin(sunAnomaly) * 541.0 + latArgPartial;
        double arcsecPerRadian = Astro.ARCSEC;
        // node is the latitude argument minus twice the elongation, and the latitude correction
        // terms, also in arcseconds, are built around it.
        double node = latitudeArgument - twoElongation;
        double latBase = Math.sin(node) * -526.0;
        double latWithTerm = Math.sin(moonAnomaly + node) * 44.0 + latBase;
        double negMoonAnomaly = -moonAnomaly;
        double latWithMore = latWithTerm - Math.sin(negMoonAnomaly + node) * 31.0 - Math.sin(sunAnomaly + node) * 23.0;
        double latWithSolar = Math.sin(-sunAnomaly + node) * 11.0 + latWithMore
                - Math.sin(-twoMoonAnomaly + latitudeArgument) * 25.0;
        double latBeforeFinal = Math.sin(negMoonAnomaly + latitudeArgument) * 21.0 + latWithSolar;
        // Longitude is the mean fraction plus the correction divided by 1,296,000 arcseconds per
        // revolution, reduced modulo 1 and scaled to radians. Latitude is the 18520-arcsecond main
        // term plus the corrections, divided by Astro.ARCSEC. Distance is 385000.5584 minus four
        // cosine terms, in the same unit as that constant.
        return transform.apply(SphericalCoords.of((longitudeCorrection / 1.296E06 + meanLongitude) % 1.0 * 6.283185307179586,
                (Math.sin(latArgTotal / arcsecPerRadian + latitudeArgument) * 18520.0 + latBeforeFinal) / arcsecPerRadian,
                385000.5584 - Math.cos(moonAnomaly) * 20905.355 - Math.cos(twoElongation - moonAnomaly) * 3699.1109
                - Math.cos(twoElongation) * 2955.9676 - Math.cos(twoMoonAnomaly) * 569.9251));
    }

    // Copies the result into memory when the cursor window can't hold all rows.
    public static final Cursor i0(Database db, SqlQuery query, boolean maybeCopy) {
        Checks.checkParameter(db, "db");
        // The query runs on the database; the rest of the method only decides whether to return
        // this cursor as is or a copy of it.
        Cursor cursor = db.query(query, null);
        if (maybeCopy && cursor instanceof AbstractWindowedCursor) {
            AbstractWindowedCursor windowed = (AbstractWindowedCursor) cursor;
            int count = windowed.getCount();
            // A cursor without a window yet uses its count in place of the window's row count, so
            // on SDK 23 or later that case does not cause a copy.
            int rowsInWindow = windowed.hasWindow() ? windowed.getWindow().getNumRows() : count;
            // Below SDK 23 every windowed cursor is copied; from 23 on, only one whose window
            // holds fewer rows than the result. Example: 5000 rows with 1800 in the window are
            // copied into a MatrixCursor, while 300 rows all in the window return the original
            // cursor.
            if (Build.VERSION.SDK_INT < 23 || rowsInWindow < count) {
                Checks.checkParameter(cursor, "c");
                MatrixCursor copy;
                try {
                    copy = new MatrixCursor(cursor.getColumnNames(), cursor.getCount());
                    while (cursor.moveToNext()) {
                        Object[] row = new Object[cursor.getColumnCount()];
                        int columnCount = cursor.getColumnCount();
                        for (int column = 0; column < columnCount; column++) {
                            // getType codes follow Cursor's field types: 0 null, 1 integer read as
                            // long, 2 float read as double, 3 string, 4 blob. An unknown code
                            // throws IllegalStateException.
                            int type = cursor.getType(column);
                            if (type != 0) {
                                if (type != 1) {
                                    if (type != 2) {
                                        if (type != 3) {
                                            if (type != 4) {
                                                throw new IllegalStateException();
                                            }
                                            row[column] = cursor.getBlob(column);
                                        } else {
                                            row[column] = cursor.getString(column);
                                        }
                                    } else {
                                        row[column] = cursor.getDouble(column);
                                    }
                                } else {
                                    row[column] = cursor.getLong(column);
                                }
                            } else {
                                row[column] = null;
                            }
                        }
                        copy.addRow(row);
                    }
                } catch (Throwable error) {
                    try {
                        throw error;
                    } finally {
                        Helpers.closeFinally(cursor, error);
                    }
                }
                // The original cursor is closed once all rows are copied, so the caller owns only
                // the MatrixCursor. On failure it is closed with the error before the error
                // propagates.
                Helpers.closeFinally(cursor, null);
                return copy;
            }
        }
        return cursor;
    }

    /**
     * Picks the reflective Caller used to get or set a property, based on its mapped JVM
     * signature. A property whose signature matches LOCAL_SIGNATURE gets ThrowingCaller. Every
     * other path except the Mapped one ends by passing the caller through InlineClasses.wrapCaller
     * with the accessor's descriptor.
     */
    public static final Caller j(PropertyImpl.Accessor accessor, boolean isGetter) {
        ContainerImpl.Companion companion = ContainerImpl.COMPANION;
        Caller result;
        if (ContainerImpl.LOCAL_SIGNATURE.matches(accessor.property().signature)) {
            result = ThrowingCaller.INSTANCE;
        } else {
            SignatureMapper mapper = SignatureMapper.INSTANCE;
            PropertySignature signature = SignatureMapper.mapSignature(accessor.property().descriptor());
            Caller caller;
            if (signature instanceof PropertySignature.KotlinProperty) {
                PropertySignature.KotlinProperty kotlinProperty = (PropertySignature.KotlinProperty) signature;
                JvmProto.PropertySig jvmSignature = kotlinProperty.jvmSignature;
                Method method = null;
                JvmProto.MethodSig accessorSignature;
                // The accessor's JVM name and descriptor come from the property signature. A
                // missing getter or setter leaves accessorSignature null, and then no method
                // lookup happens.
                if (isGetter) {
                    if (jvmSignature.hasGetter()) {
                        accessorSignature = jvmSignature.getter;
                    } else {
                        accessorSignature = null;
                    }
                } else if (jvmSignature.hasSetter()) {
                    accessorSignature = jvmSignature.setter;
                } else {
                    accessorSignature = null;
                }
                if (accessorSignature != null) {
                    method = accessor.property().container.findMethod(
                            kotlinProperty.resolver.getString(accessorSignature.name),
                            kotlinProperty.resolver.getString(accessorSignature.desc));
                }
                // Without an accessor method, a public underlying property of an inline class
                // reads through that class's unbox method. Anything else falls back to the backing
                // field, handled by x, and having no field either is a ReflectionError.
                if (method == null) {
                    if (InlineChecks.isUnderlyingProperty(accessor.property().descriptor())
                            && Checks.areEqual(accessor.property().descriptor().getVisibility(), Visibilities.PUBLIC)) {
                        Class inlineClass = InlineClasses.toInlineClass(
                                accessor.property().descriptor().containingDeclaration());
                        if (inlineClass == null) {
                            throw new ReflectionError(Texts.builderOf("Underlying property of inline class ")
                                    .append(accessor.property()).append(" should have a field").toString());
                        }
                        Method unboxMethod = InlineClasses.unboxMethod(inlineClass, accessor.property().descriptor());
                        caller = accessor.isBound() ? new UnboxCaller.Bound(unboxMethod, G(accessor))
                                : new UnboxCaller.Unbound(unboxMethod);
                    } else {
                        Field field = accessor.property().javaField();
                        if (field == null) {
                            throw new ReflectionError(Checks.concat("No accessors or field is found for property ",
                                    accessor.property()));
                        }
                        caller = x(accessor, isGetter, field);
                    }
                } else {
                    // A non-static method becomes an instance caller, bound to G(accessor) when
                    // the accessor is bound. A static method on a property annotated JVM_STATIC
                    // becomes an object-static caller. Any other static method becomes a static
                    // caller, bound with the receiver when the accessor is bound.
                    caller = !Modifier.isStatic(method.getModifiers())
                            ? accessor.isBound() ? new MemberCaller.MethodCall.BoundInstance(method, G(accessor))
                            : new MemberCaller.MethodCall.Instance(method)
                            : accessor.property().descriptor().getAnnotations().hasAnnotation(JvmNames.JVM_STATIC)
                            ? accessor.isBound() ? new MemberCaller.MethodCall.BoundObjectStatic(method)
                            : new MemberCaller.MethodCall.ObjectStatic(method)
                            : accessor.isBound() ? new MemberCaller.MethodCall.BoundStatic(method, G(accessor))
                            : new MemberCaller.MethodCall.Static(method);
                }
            } else if (signature instanceof PropertySignature.JavaField) {
                // A Java field property goes straight to x with its field.
                caller = x(accessor, isGetter, ((PropertySignature.JavaField) signature).field);
            } else {
                if (!(signature instanceof PropertySignature.JavaMethods)) {
                    if (!(signature instanceof PropertySignature.Mapped)) {
                        throw new UnmatchedBranchException();
                    }
                    // Mapped properties look up their getter or setter by signature, and a missing
                    // setter or method is a ReflectionError. This branch returns an instance
                    // caller directly and does not pass through wrapCaller.
                    FunctionSignature.KotlinFunction function;
                    if (isGetter) {
                        function = ((PropertySignature.Mapped) signature).getter;
                    } else {
                        function = ((PropertySignature.Mapped) signature).setter;
                        if (function == null) {
                            throw new ReflectionError(Checks.concat("No setter found for property ", accessor.property()));
                        }
                    }
                    ContainerImpl container = accessor.property().container;
                    MemberSig.MethodRef methodRef = function.signature;
                    Method method = container.findMethod(methodRef.name, methodRef.desc);
                    if (method == null) {
                        throw new ReflectionError(Checks.concat("No accessor found for property ", accessor.property()));
                    }
                    Modifier.isStatic(method.getModifiers());
                    return accessor.isBound() ? new MemberCaller.MethodCall.BoundInstance(method, G(accessor))
                            : new MemberCaller.MethodCall.Instance(method);
                }
                // Java getter and setter methods. A property with no setter method cannot be
                // written, and asking for one throws ReflectionError.
                Method method;
                if (isGetter) {
                    method = ((PropertySignature.JavaMethods) signature).getter;
                } else {
                    PropertySignature.JavaMethods javaMethods = (PropertySignature.JavaMethods) signature;
                    method = javaMethods.setter;
                    if (method == null) {
                        throw new ReflectionError(Checks.concat("No source found for setter of Java method property: ",
                                javaMethods.getter));
                    }
                }
                caller = accessor.isBound() ? new MemberCaller.MethodCall.BoundInstance(method, G(accessor))
                        : new MemberCaller.MethodCall.Instance(method);
            }
            result = InlineClasses.wrapCaller(caller, accessor.descriptor(), false);
        }
        return result;
    }

    // Reads the 4-byte version field at offset 60 of an SQLite database file.
    public static final int j0(File file) {
        try {
            // The channel is closed on every exit through closeFinally, and closing it releases
            // any lock obtained below.
            FileChannel channel = new FileInputStream(file).getChannel();
            int version;
            try {
                ByteBuffer buffer = ByteBuffer.allocate(4);
                // tryLock asks for a shared lock over bytes 60 to 63 and returns without blocking.
                channel.tryLock(60L, 4L, true);
                channel.position(60L);
                // Fewer than 4 bytes read means the file is too short to hold this header field,
                // which is reported as an IOException.
                if (channel.read(buffer) != 4) {
                    throw new IOException("Bad database header, unable to read 4 bytes at offset 60");
                }
                ((Buffer) buffer).rewind();
                // The rewound buffer is read in ByteBuffer's default big-endian order, the order
                // in which an SQLite header stores this field.
                version = buffer.getInt();
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    Helpers.closeFinally(channel, error);
                }
            }
            Helpers.closeFinally(channel, null);
            return version;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reverse of M: backoff policy 1 gives 0 and 2 gives 1. 0 throws NullPointerException through
     * throw null, and other values throw UnmatchedBranchException.
     */
    public static final int l(int backoffPolicy) {
        EnumChecks.checkNotNull(backoffPolicy, "backoffPolicy");
        if (backoffPolicy == 0) {
            throw null;
        }
        int ordinal = backoffPolicy - 1;
        int value = 1;
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw new UnmatchedBranchException();
            }
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Stores the daily push time string, then asks Notifier to update the daily push. commit
     * writes synchronously, so the value is saved before the update call starts.
     */
    public static void l0(String time) {
        SharedPreferences.Editor editor = Settings.prefs().edit();
        editor.putString("key_data_daily_weather_push_hh_mm", time);
        editor.commit();
        Notifier.updateDailyPush(Settings.context);
    }

    /**
     * Freezes a GrowableList in place and returns the same object. The argument must be a
     * GrowableList, and one whose backing field is set throws IllegalStateException. checkMutable
     * runs before readOnly is set.
     */
    public static final List m(List list) {
        GrowableList builder = (GrowableList) list;
        if (builder.backing != null) {
            throw new IllegalStateException();
        }
        builder.checkMutable();
        builder.readOnly = true;
        return builder;
    }

    /**
     * Appends a short identity tag: the simple class name, an opening brace and the hex identity
     * hash, or the text null for a null object. The closing brace is left to the caller.
     */
    public static void n(Object object, StringBuilder builder) {
        if (object == null) {
            builder.append("null");
        } else {
            String simpleName = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the text after the last dot (char
            // 46) of the full name is used instead. Example: com.example.Outer$1 gives Outer$1.
            if (simpleName.length() <= 0) {
                simpleName = object.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf(46);
                if (lastIndexOf > 0) {
                    lastIndexOf++;
                    simpleName = simpleName.substring(lastIndexOf);
                }
            }
            builder.append(simpleName);
            builder.append('{');
            builder.append(Integer.toHexString(System.identityHashCode(object)));
        }
    }

    /**
     * Decodes the URI triggers that p0 writes: an int count, then for each trigger a UTF string
     * parsed as a Uri and a boolean for descendants. An empty array gives an empty set without
     * opening a stream. The LinkedHashSet keeps the written order.
     */
    public static final Set o(byte[] bytes) {
        try {
            Checks.checkParameter(bytes, "bytes");
            Set triggers = new LinkedHashSet<>();
            int length = bytes.length;
            int index = 0;
            if ((length == 0 ? 1 : 0) != 0) {
                return triggers;
            }
            ByteArrayInputStream input = new ByteArrayInputStream(bytes);
            done: {
                Throwable failure;
                failed: {
                    Throwable ioError;
                    ioFailed: {
                        ObjectInputStream objectInput;
                        // An IOException while creating, reading or closing the stream is printed
                        // and swallowed, and the triggers decoded so far are returned. Other
                        // Throwables are rethrown after the input is closed.
                        try {
                            try {
                                objectInput = new ObjectInputStream(input);
                            } catch (IOException caught) {
                                ioError = caught;
                                break ioFailed;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                        try {
                            int count = objectInput.readInt();
                            for (; index < count; index++) {
                                Uri uri = Uri.parse(objectInput.readUTF());
                                boolean descendants = objectInput.readBoolean();
                                Checks.checkExpression(uri, "uri");
                                triggers.add(new WorkConstraints.UriTrigger(uri, descendants));
                            }
                        } catch (Throwable caught) {
                            try {
                                throw caught;
                            } catch (Throwable rethrown) {
                                try {
                                    try {
                                        Helpers.closeFinally(objectInput, caught);
                                        throw rethrown;
                                    } catch (IOException closeError) {
                                        ioError = closeError;
                                        break ioFailed;
                                    }
                                } catch (Throwable closeError) {
                                    failure = closeError;
                                    break failed;
                                }
                            }
                        }
                        try {
                            try {
                                if (false) {
                                    throw (IOException) null;
                                }
                                Helpers.closeFinally(objectInput, null);
                                break done;
                            } catch (IOException caught) {
                                ioError = caught;
                            }
                        } catch (Throwable caught) {
                            failure = caught;
                            break failed;
                        }
                    }
                    try {
                        ioError.printStackTrace();
                        break done;
                    } catch (Throwable caught) {
                        failure = caught;
                    }
                }
                try {
                    throw failure;
                } finally {
                    Helpers.closeFinally(input, failure);
                }
            }
            Helpers.closeFinally(input, null);
            return triggers;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores the temperature notification switch, then tells Notifier to update the temperature
     * notification from that setting.
     */
    public static void o0(boolean enabled) {
        Settings.putBoolean("key_enable_notification_temperature", enabled);
        Notifier.updateTemperature(Settings.context);
    }

    /**
     * Encodes triggers in the format o reads back: the count, then each Uri as a UTF string and
     * its descendants flag, in set iteration order. An empty set gives an empty array, which o
     * turns back into an empty set without reading a header.
     */
    public static final byte[] p0(Set triggers) {
        try {
            Checks.checkParameter(triggers, "triggers");
            if (triggers.isEmpty()) {
                return new byte[0];
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            Throwable failure;
            failed: {
                ObjectOutputStream objectOutput;
                try {
                    objectOutput = new ObjectOutputStream(output);
                } catch (Throwable caught) {
                    failure = caught;
                    break failed;
                }
                try {
                    objectOutput.writeInt(triggers.size());
                    for (WorkConstraints.UriTrigger trigger : (Set<WorkConstraints.UriTrigger>) triggers) {
                        objectOutput.writeUTF(trigger.uri.toString());
                        objectOutput.writeBoolean(trigger.descendants);
                    }
                } catch (Throwable caught) {
                    try {
                        throw caught;
                    } catch (Throwable rethrown) {
                        try {
                            Helpers.closeFinally(objectOutput, caught);
                            throw rethrown;
                        } catch (Throwable closeError) {
                            failure = closeError;
                            break failed;
                        }
                    }
                }
                // Closing the object stream flushes ObjectOutputStream's internal buffer into
                // output. This must happen before toByteArray, or the last written data could be
                // missing.
                try {
                    Helpers.closeFinally(objectOutput, null);
                } catch (Throwable caught) {
                    failure = caught;
                    break failed;
                }
                Helpers.closeFinally(output, null);
                byte[] data = output.toByteArray();
                Checks.checkExpression(data, "outputStream.toByteArray()");
                return data;
            }
            try {
                throw failure;
            } finally {
                Helpers.closeFinally(output, failure);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Writes a state as its stored int: ordinals 0 to 5 give 0 to 5, with ordinal 1 keeping the
     * initial value 1. P reads these values back.
     */
    public static final int q0(WorkStatus.State state) {
        Checks.checkParameter(state, "state");
        int ordinal = state.ordinal();
        int value = 1;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                throw new UnmatchedBranchException();
                            }
                            value = 5;
                        } else {
                            value = 4;
                        }
                    } else {
                        value = 3;
                    }
                } else {
                    value = 2;
                }
            }
        } else {
            value = 0;
        }
        return value;
    }

    /**
     * Saves the marker style under map_marker_style, the key K reads, with the same Context
     * fallback.
     */
    public static void r0(int style) {
        Reference reference = p;
        PrefStore.putInt(reference == null ? AppContext.context : (Context) reference.get(), "map_marker_style", style);
    }

    // Resolves widgets that match their parent's size directly in the equation system.
    public static void s(WidgetContainer container, EquationSystem system, Widget widget) {
        // Both resolution markers start at -1 and become 2 only on the axes resolved here. An axis
        // still at -1 on return is unresolved.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;
        // Index 0 of dimensionBehaviors is the horizontal axis and index 1 the vertical. An axis
        // is resolved here only when the widget's behaviour is 4 and the container's is not 2.
        if (container.dimensionBehaviors[0] != 2 && widget.dimensionBehaviors[0] == 4) {
            int left = widget.left.margin;
            // The right edge is the container width minus the right margin. Example: width 400
            // with margins 10 and 20 fixes left at 10 and right at 380, so width becomes 370. With
            // minWidth 400, width becomes 400 while the anchor equalities stay at 10 and 380.
            int right = container.getWidth() - widget.right.margin;
            Anchor leftAnchor = widget.left;
            leftAnchor.variable = system.createVariable(leftAnchor);
            Anchor rightAnchor = widget.right;
            rightAnchor.variable = system.createVariable(rightAnchor);
            // The anchor variables are pinned to fixed values, so the solver treats these edges as
            // constants.
            system.addEquality(widget.left.variable, left);
            system.addEquality(widget.right.variable, right);
            widget.horizontalResolution = 2;
            widget.x = left;
            int width = widget.width = right - left;
            int minWidth = widget.minWidth;
            if (width < minWidth) {
                widget.width = minWidth;
            }
        }
        if (container.dimensionBehaviors[1] != 2 && widget.dimensionBehaviors[1] == 4) {
            int top = widget.top.margin;
            int bottom = container.getHeight() - widget.bottom.margin;
            Anchor topAnchor = widget.top;
            topAnchor.variable = system.createVariable(topAnchor);
            Anchor bottomAnchor = widget.bottom;
            bottomAnchor.variable = system.createVariable(bottomAnchor);
            system.addEquality(widget.top.variable, top);
            system.addEquality(widget.bottom.variable, bottom);
            // A baseline is pinned at top + baselineDistance only when that distance is positive
            // or visibility is 8.
            if (widget.baselineDistance > 0 || widget.visibility == 8) {
                Anchor baselineAnchor = widget.baseline;
                baselineAnchor.variable = system.createVariable(baselineAnchor);
                system.addEquality(widget.baseline.variable, widget.baselineDistance + top);
            }
            widget.verticalResolution = 2;
            widget.y = top;
            int height = widget.height = bottom - top;
            int minHeight = widget.minHeight;
            if (height < minHeight) {
                widget.height = minHeight;
            }
        }
    }

    /**
     * Strips prefix from the front of name. Equal names give ROOT, and a name that continues the
     * prefix with a dot gives the remainder. Any other name, or any name with a root prefix, comes
     * back unchanged. Example: a.b.c with prefix a.b gives c, while a.bc with prefix a.b is
     * unchanged because the character after the prefix is not a dot.
     */
    public static final QualifiedName t0(QualifiedName name, QualifiedName prefix) {
        Checks.checkParameter(name, "<this>");
        Checks.checkParameter(prefix, "prefix");
        boolean same = Checks.areEqual(name, prefix);
        int isChild = 0;
        if (!same && !prefix.isRoot()) {
            String text = name.asString();
            Checks.checkExpression(text, "this.asString()");
            String prefixText = prefix.asString();
            Checks.checkExpression(prefixText, "packageName.asString()");
            if (StringChecks.startsWith(text, prefixText, false) && text.charAt(prefixText.length()) == '.') {
                isChild = 1;
            }
        } else {
            isChild = 1;
        }
        if (isChild != 0 && !prefix.isRoot()) {
            if (Checks.areEqual(name, prefix)) {
                name = QualifiedName.ROOT;
                Checks.checkExpression(name, "ROOT");
            } else {
                Object root = QualifiedName.ROOT;
                String text = name.asString();
                Checks.checkExpression(text, "asString()");
                String tail = text.substring(prefix.asString().length() + 1);
                Checks.checkExpression(tail, "this as java.lang.String).substring(startIndex)");
                name = new QualifiedName(tail);
            }
        }
        return name;
    }

    /**
     * Checks a permission for the current process. Returns 0 when granted, -1 when the permission
     * itself is denied or no package can be found, and -2 when the app-op check refuses it. A
     * permission with no app op counts as granted once checkPermission passes.
     */
    public static int u(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(permission, pid, uid);
        int permissionGranted = 0;
        if (checkPermission != -1) {
            String op = AppOps.opForPermission(permission);
            if (op == null) {
                return permissionGranted;
            }
            // A null package name is replaced by the first package registered for the uid. If none
            // is registered, the result is -1.
            if (packageName == null) {
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
                if (packagesForUid == null || packagesForUid.length <= 0) {
                    return -1;
                }
                packageName = packagesForUid[0];
            }
            int callerUid = android.os.Process.myUid();
            String callerPackage = context.getPackageName();
            int opResult;
            // The uid and package compared here both come from this process, so this branch is
            // taken unless the package name was filled in from the uid's list. On SDK 29 and later
            // the op is checked for the calling uid and, if allowed, again for the own uid with
            // the context's op package. Older versions note the op through noteProxy.
            if ((callerUid == uid && Objects.equals(callerPackage, packageName) ? 1 : 0) != 0) {
                if (Build.VERSION.SDK_INT >= 29) {
                    AppOpsManager manager = AppOps.Api29.manager(context);
                    opResult = AppOps.Api29.check(manager, op, Binder.getCallingUid(), packageName);
                    if (opResult == 0) {
                        opResult = AppOps.Api29.check(manager, op, uid, AppOps.Api29.opPackageName(context));
                    }
                } else {
                    opResult = AppOps.noteProxy(context, op, packageName);
                }
            } else {
                opResult = AppOps.noteProxy(context, op, packageName);
            }
            if (opResult == 0) {
                return permissionGranted;
            }
            return -2;
        }
        return -1;
    }

    /**
     * Opens the app's notification settings screen. SDK 26 and later pass the package through the
     * platform's package extra; older versions pass app_package and app_uid instead.
     */
    public static void w0(Context context) {
        String.valueOf(context.getApplicationInfo().uid);
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        }
        context.startActivity(intent);
    }

    /**
     * Builds a field-backed Caller. inOuterClass is 1 when the property sits in a companion object
     * whose outer declaration is of neither kind 2 nor kind 5. It is also 1 when a deserialized
     * property is flagged as moved from its companion.
     */
    public static final MemberCaller x(PropertyImpl.Accessor accessor, boolean isGetter, Field field) {
        PropertyDesc descriptor = accessor.property().descriptor();
        DeclarationDesc container = descriptor.containingDeclaration();
        Checks.checkExpression(container, "containingDeclaration");
        int inOuterClass;
        if (DescriptorUtils.isCompanion(container)) {
            DeclarationDesc outer = container.containingDeclaration();
            if (!DescriptorUtils.isKind(outer, 2) && !DescriptorUtils.isKind(outer, 5)
                    || descriptor instanceof DeserializedProp
                    && JvmFlags.isMovedFromCompanion(((DeserializedProp) descriptor).proto)) {
                inOuterClass = 1;
            } else {
                inOuterClass = 0;
            }
        } else {
            inOuterClass = 0;
        }
        // A static field outside that case gets a static caller. For a property annotated
        // JVM_STATIC the object-static forms are used, with bound variants for bound accessors;
        // otherwise the plain static forms are used. Every other combination uses the instance
        // forms, bound to G(accessor) when the accessor is bound. Setters receive y(accessor),
        // which is true when the return type is not nullable.
        return inOuterClass == 0 && Modifier.isStatic(field.getModifiers())
                ? accessor.property().descriptor().getAnnotations().hasAnnotation(JvmNames.JVM_STATIC)
                ? isGetter ? accessor.isBound() ? new MemberCaller.FieldGet.BoundObjectStatic(field)
                : new MemberCaller.FieldGet.ObjectStatic(field)
                : accessor.isBound() ? new MemberCaller.FieldSet.BoundObjectStatic(field, y(accessor))
                : new MemberCaller.FieldSet.ObjectStatic(field, y(accessor))
                : isGetter ? new MemberCaller.FieldGet.Static(field) : new MemberCaller.FieldSet.Static(field, y(accessor))
                : isGetter ? accessor.isBound() ? new MemberCaller.FieldGet.BoundInstance(field, G(accessor))
                : new MemberCaller.FieldGet.Instance(field)
                : accessor.isBound() ? new MemberCaller.FieldSet.BoundInstance(field, y(accessor), G(accessor))
                : new MemberCaller.FieldSet.Instance(field, y(accessor));
    }

    /**
     * Looks for an UndispatchedJob among the caller frames of a continuation. Returns null when
     * the continuation is not a StackFrame, when the context carries no UndispatchedMarker, or
     * when the walk meets a DispatchedJob or runs out of frames.
     */
    public static final UndispatchedJob x0(Continuable continuation, CoroutineCtx context) {
        if (!(continuation instanceof StackFrame)) {
            return null;
        }
        if ((context.get(UndispatchedMarker.KEY) != null ? 1 : 0) == 0) {
            return null;
        }
        StackFrame frame = (StackFrame) continuation;
        UndispatchedJob job;
        while (true) {
            if (!(frame instanceof DispatchedJob)) {
                frame = frame.callerFrame();
                if (frame != null) {
                    if (frame instanceof UndispatchedJob) {
                        job = (UndispatchedJob) frame;
                        break;
                    }
                    continue;
                }
            }
            job = null;
            break;
        }
        if (job != null) {
            throw null;
        }
        return job;
    }

    // Reads and verifies the APK Signature Scheme v2 block of the APK at path.
    public static X509Certificate[][] z0(String path) throws InvalidApkException, IOException {
        // The file is opened read-only, and the finally block closes it on every exit, including
        // the early return after M0.
        RandomAccessFile apk = new RandomAccessFile(path, "r");
        try {
            Pair eocdPair;
            // A file shorter than 22 bytes cannot hold an end-of-central-directory record.
            // Otherwise r0_2.g0 is tried with 0 and then with 65535, and a null result from both
            // means the file is rejected as not an APK.
            if (apk.length() < 22L) {
                eocdPair = null;
            } else {
                eocdPair = r0_2.g0(apk, 0);
                if (eocdPair == null) {
                    eocdPair = r0_2.g0(apk, 65535);
                }
            }
            if (eocdPair == null) {
                long length = apk.length();
                String message = new StringBuilder(102)
                        .append("Not an APK file: ZIP End of Central Directory record not found in file with ")
                        .append(length).append(" bytes").toString();
                throw new InvalidApkException(message);
            }
            ByteBuffer eocd = (ByteBuffer) eocdPair.first;
            long eocdOffset = (Long) eocdPair.second;
            // The 4 bytes that sit 20 bytes before the EOCD are compared against the value that
            // marks ZIP64, and such files are rejected. An EOCD within the first 20 bytes skips
            // this check.
            long locatorOffset = -20L + eocdOffset;
            if (locatorOffset >= 0L) {
                apk.seek(locatorOffset);
                if (apk.readInt() == 1347094023) {
                    throw new InvalidApkException("ZIP64 APK not supported");
                }
            }
            r0_2.h0(eocd);
            // The central directory offset is the unsigned int 16 bytes into the EOCD record,
            // masked to avoid sign extension. It must lie before the EOCD.
            long centralDirOffset = eocd.getInt(eocd.position() + 16) & 0xffffffffL;
            if (centralDirOffset >= eocdOffset) {
                String message = new StringBuilder(122).append("ZIP Central Directory offset out of range: ")
                        .append(centralDirOffset).append(". ZIP End of Central Directory offset: ").append(eocdOffset)
                        .toString();
                throw new InvalidApkException(message);
            }
            r0_2.h0(eocd);
            // The unsigned size 12 bytes into the record plus the offset must land exactly on the
            // EOCD. Example: a directory at 1000 of size 200 requires the EOCD at 1200.
            if ((eocd.getInt(eocd.position() + 12) & 0xffffffffL) + centralDirOffset != eocdOffset) {
                throw new InvalidApkException("ZIP Central Directory is not immediately followed by End of Central Directory");
            }
            // At least 32 bytes must come before the directory, enough for the block's leading
            // size field and its 24-byte footer.
            if (centralDirOffset < 32L) {
                String message = new StringBuilder(87)
                        .append("APK too small for APK Signing Block. ZIP Central Directory offset: ")
                        .append(centralDirOffset).toString();
                throw new InvalidApkException(message);
            }
            // The 24 bytes just before the central directory form the footer: an 8-byte
            // little-endian block size, then two 8-byte values that must equal the fixed
            // signing-block marker.
            ByteBuffer footer = ByteBuffer.allocate(24);
            ByteOrder order = ByteOrder.LITTLE_ENDIAN;
            footer.order(order);
            apk.seek(centralDirOffset - footer.capacity());
            apk.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
            if (footer.getLong(8) != 2334950737559900225L || footer.getLong(16) != 3617552046287187010L) {
                throw new InvalidApkException("No APK Signing Block before ZIP Central Directory");
            }
            long blockSize = footer.getLong(0);
            // blockSize must be at least the 24-byte footer and at most 2147483639, so that adding
            // 8 still fits in an int.
            if (blockSize < footer.capacity() || blockSize > 2147483639L) {
                String message = new StringBuilder(57).append("APK Signing Block size out of range: ").append(blockSize)
                        .toString();
                throw new InvalidApkException(message);
            }
            // The block size excludes the leading 8-byte size field, so the block takes blockSize
            // + 8 bytes and ends at the central directory. Example: blockSize 4096 with the
            // directory at 10000 places the block at 10000 - 4104 = 5896.
            int totalSize = (int) (8L + blockSize);
            long blockOffset = centralDirOffset - totalSize;
            if (blockOffset < 0L) {
                String message = new StringBuilder(59).append("APK Signing Block offset out of range: ")
                        .append(blockOffset).toString();
                throw new InvalidApkException(message);
            }
            ByteBuffer block = ByteBuffer.allocate(totalSize);
            block.order(order);
            apk.seek(blockOffset);
            apk.readFully(block.array(), block.arrayOffset(), block.capacity());
            // The size at the start of the block must repeat the footer's size, which catches a
            // footer that does not belong to the bytes read.
            long headerSize = block.getLong(0);
            if (headerSize != blockSize) {
                String message = new StringBuilder(103).append("APK Signing Block sizes in header and footer do not match: ")
                        .append(headerSize).append(" vs ").append(blockSize).toString();
                throw new InvalidApkException(message);
            }
            Pair blockPair = Pair.create(block, blockOffset);
            ByteBuffer signingBlock = (ByteBuffer) blockPair.first;
            long signingBlockOffset = (Long) blockPair.second;
            if (signingBlock.order() != order) {
                throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
            }
            // The id-value pairs lie between the leading 8-byte size and the 24-byte footer. end
            // may not fall below the start at 8 or go past the capacity.
            int end = signingBlock.capacity() - 24;
            if (end < 8) {
                String message = new StringBuilder(38).append("end < start: ").append(end).append(" < ").append(8)
                        .toString();
                throw new IllegalArgumentException(message);
            }
            int capacity = signingBlock.capacity();
            if (end > signingBlock.capacity()) {
                String message = new StringBuilder(41).append("end > capacity: ").append(end).append(" > ")
                        .append(capacity).toString();
                throw new IllegalArgumentException(message);
            }
            int limit = signingBlock.limit();
            int position = signingBlock.position();
            ByteBuffer pairs;
            // The slice is cut with temporary position and limit changes. The finally block
            // restores both, so signingBlock is left as it was.
            try {
                ((Buffer) signingBlock).position(0);
                ((Buffer) signingBlock).limit(end);
                ((Buffer) signingBlock).position(8);
                pairs = signingBlock.slice();
                pairs.order(signingBlock.order());
            } finally {
                ((Buffer) signingBlock).position(0);
                ((Buffer) signingBlock).limit(limit);
                ((Buffer) signingBlock).position(position);
            }
            int entryCount = 0;
            // Each pair is an 8-byte length, then a 4-byte id and a value filling the rest of that
            // length. A length below 4, or beyond the remaining bytes, is rejected.
            while (pairs.hasRemaining()) {
                entryCount++;
                if (pairs.remaining() < 8) {
                    String message = new StringBuilder(70)
                            .append("Insufficient data to read size of APK Signing Block entry #").append(entryCount)
                            .toString();
                    throw new InvalidApkException(message);
                }
                long entrySize = pairs.getLong();
                if (entrySize < 4L || entrySize > 2147483647L) {
                    String message = new StringBuilder(76).append("APK Signing Block entry #").append(entryCount)
                            .append(" size out of range: ").append(entrySize).toString();
                    throw new InvalidApkException(message);
                }
                int length = (int) entrySize;
                // nextPosition is computed before the id is read, so skipping an entry lands
                // exactly on the next length field.
                int nextPosition = pairs.position() + length;
                if (length > pairs.remaining()) {
                    int remaining = pairs.remaining();
                    String message = new StringBuilder(91).append("APK Signing Block entry #").append(entryCount)
                            .append(" size out of range: ").append(length).append(", available: ").append(remaining)
                            .toString();
                    throw new InvalidApkException(message);
                }
                // Only the pair with this id is verified. Its value, the length minus the 4-byte
                // id, is sliced and handed to M0 together with the offsets found above; all other
                // pairs are skipped.
                if (pairs.getInt() == 1896449818) {
                    length -= 4;
                    ByteBuffer value = G0(pairs, length);
                    SignedData signedData = new SignedData(value, signingBlockOffset, centralDirOffset, eocdOffset, eocd);
                    X509Certificate[][] certificates = M0(apk.getChannel(), signedData);
                    apk.close();
                    return certificates;
                }
                ((Buffer) pairs).position(nextPosition);
            }
            // A block with no matching pair fails here; pairs with other ids are never examined.
            throw new InvalidApkException("No APK Signature Scheme v2 block in APK Signing Block");
        } finally {
            try {
                apk.close();
            } catch (IOException ignored) {}
        }
    }

    /**
     * True when the class's full name is a key of mutableToReadOnly, which means the class has a
     * read-only counterpart. V tests the other direction, and z converts.
     */
    public boolean R(ClassDesc mutable) {
        Checks.checkParameter(mutable, "mutable");
        JavaClassMap classMap = JavaClassMap.INSTANCE;
        UnsafeName fqName = DescriptorUtils.fqName(mutable);
        return JavaClassMap.mutableToReadOnly.containsKey(fqName);
    }

    /**
     * True when the class's full name is a key of readOnlyToMutable.
     */
    public boolean V(ClassDesc descriptor) {
        JavaClassMap classMap = JavaClassMap.INSTANCE;
        UnsafeName fqName = DescriptorUtils.fqName(descriptor);
        return JavaClassMap.readOnlyToMutable.containsKey(fqName);
    }

    /**
     * Returns the value FlagProvider.INSTANCE currently supplies.
     */
    @Override
    public Object a() {
        FlagHolder holder = Flags.holder;
        return FlagProvider.INSTANCE.get().value();
    }

    /**
     * Turns a binder into the update service interface, and null gives null. A binder whose local
     * interface for this descriptor is already an UpdateService returns that object directly. Any
     * other binder is wrapped in UpdateServiceProxy.
     */
    @Override
    public Object f(IBinder binder) {
        int stubVersion = UpdateServiceStub.version;
        UpdateService service;
        if (binder == null) {
            service = null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.play.core.appupdate.protocol.IAppUpdateService");
            service = local instanceof UpdateService ? (UpdateService) local : new UpdateServiceProxy(binder);
        }
        return service;
    }

    /**
     * Writes the buffer's content to file and reports success. An IOException gives false and is
     * logged only when debug logging is enabled for the ByteBufferEncoder tag; options is ignored.
     */
    @Override
    public boolean i(Object data, File file, EncodeOptions options) {
        ByteBuffer buffer = (ByteBuffer) data;
        boolean written;
        try {
            ByteBuffers.writeToFile(buffer, file);
            written = true;
        } catch (IOException exception) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", exception);
            }
            written = false;
        }
        return written;
    }

    /**
     * Maps a read-only collection class to its mutable counterpart from the same built-ins. A
     * class not in readOnlyToMutable throws IllegalArgumentException.
     */
    public ClassDesc z(ClassDesc readOnly) {
        UnsafeName fqName = DescriptorUtils.fqName(readOnly);
        JavaClassMap classMap = JavaClassMap.INSTANCE;
        QualifiedName mutableName = JavaClassMap.readOnlyToMutable.get(fqName);
        if (mutableName == null) {
            throw new IllegalArgumentException("Given class " + readOnly + " is not a read-only collection");
        }
        return DescriptorHelpers.builtIns(readOnly).classFor(mutableName);
    }

    /**
     * Maps a long event name to its short form through p0 and r0. Example: app_update gives _au,
     * and a name not in p0 gives null.
     */
    public static String B0(String name) {
        return C0(name, p0, r0);
    }

    /**
     * True when every bit of mask is set in flags. Example: flags 0b1011 with mask 0b0011 gives
     * true, and with mask 0b0100 gives false. A zero mask always gives true.
     */
    public static final boolean C(int flags, int mask) {
        return (flags & mask) == mask;
    }

    /**
     * Digest kind for a signature algorithm id: 257, 259, 513 and 769 give 1, and 258, 260 and 514
     * give 2. K0 uses it to rank signatures and to key the content digest map. Unknown ids throw.
     */
    public static int D0(int algorithm) {
        if (algorithm != 513) {
            if (algorithm != 514) {
                if (algorithm == 769) {
                    return 1;
                }
                switch (algorithm) {
                    case 257:
                    case 259:
                        return 1;
                    case 258:
                    case 260:
                        break;
                    default:
                        {
                            String hex;
                            throw new IllegalArgumentException((hex = String.valueOf(Long.toHexString(algorithm))).length() != 0
                                    ? "Unknown signature algorithm: 0x".concat(hex)
                                    : new String("Unknown signature algorithm: 0x"));
                        }
                }
            }
            return 2;
        }
        return 1;
    }

    /**
     * Index of the last element; an empty list gives -1.
     */
    public static final int J(List list) {
        Checks.checkParameter(list, "<this>");
        return list.size() - 1;
    }

    /**
     * True while FlagStore has not set flag 4113 for the settings context. T and U do the same for
     * 4116 and 4114.
     */
    public static boolean S() {
        return !FlagStore.isSet(Settings.context, 4113);
    }

    public static boolean T() {
        return !FlagStore.isSet(Settings.context, 4116);
    }

    public static boolean U() {
        return !FlagStore.isSet(Settings.context, 4114);
    }

    /**
     * Wraps one element, null allowed, in an immutable single-element list.
     */
    public static final List X(Object element) {
        List list = Collections.singletonList(element);
        Checks.checkExpression(list, "singletonList(element)");
        return list;
    }

    /**
     * Empty varargs give the shared NoItems instance; otherwise the array is wrapped by
     * ArrayFunctions.asList.
     */
    public static final List Y(Object... elements) {
        Checks.checkParameter(elements, "elements");
        return elements.length > 0 ? ArrayFunctions.asList(elements) : NoItems.INSTANCE;
    }

    /**
     * Null gives an empty list, and any other value gives a singleton list.
     */
    public static final List Z(Object element) {
        return element != null ? X(element) : NoItems.INSTANCE;
    }

    /**
     * Always returns a new mutable ArrayList holding the elements in order, even for an empty
     * argument.
     */
    public static final List c0(Object... elements) {
        Checks.checkParameter(elements, "elements");
        return elements.length == 0 ? new ArrayList<>() : new ArrayList<>(new ArrayCollection(elements, true));
    }

    /**
     * Attaches exception as suppressed to error unless both are the same object, because
     * Throwable.addSuppressed rejects self-suppression with IllegalArgumentException.
     */
    public static final void k(Throwable error, Throwable exception) {
        Checks.checkParameter(error, "<this>");
        Checks.checkParameter(exception, "exception");
        if (error != exception) {
            Platform.IMPL.addSuppressed(error, exception);
        }
    }

    /**
     * Stores owner as a tag on view under view_tree_lifecycle_owner, replacing any owner stored
     * there earlier.
     */
    public static void k0(View view, LifecycleOwner owner) {
        view.setTag(weather.forecast.alerts.widget.pro.R.id.view_tree_lifecycle_owner, owner);
    }

    /**
     * The value is stored under this exact key string, spelling included, so any code that reads
     * the setting must use the same string.
     */
    public static void m0(boolean enabled) {
        Settings.putBoolean("key_enable_notificaiton_alert", enabled);
    }

    /**
     * Stores the main notification bar switch. Unlike o0, no Notifier update follows.
     */
    public static void n0(boolean enabled) {
        Settings.putBoolean("key_enable_notification_main_bar", enabled);
    }

    /**
     * Argument precondition: a false condition throws IllegalArgumentException with
     * String.valueOf(message), so a null message gives the text null.
     */
    public static void p(boolean condition, Object message) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /**
     * Returns value unchanged when it is zero or more. A negative value throws
     * IllegalArgumentException without a message, while r attaches one.
     */
    public static int q(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static int r(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    /**
     * Returns reference unchanged when it is non-null; otherwise throws NullPointerException with
     * the message text.
     */
    public static Object t(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /**
     * u0 and v0 always throw ArithmeticException, u0 with the count overflow message and v0 with
     * the index overflow message.
     */
    public static final void u0() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    /**
     * State precondition: a false condition throws IllegalStateException with message.
     */
    public static void v(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static final void v0() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * True when the property's return type is not nullable. x passes this flag to every field
     * setter it builds.
     */
    public static final boolean y(PropertyImpl.Accessor accessor) {
        return !TypeChecks.isNullable(accessor.property().descriptor().returnType());
    }

    /**
     * Maps a short name back to its long form through r0 and p0. Because _cmp occurs twice in r0,
     * y0("_cmp") gives ga_campaign.
     */
    public static String y0(String name) {
        return C0(name, r0, p0);
    }

    public void H(ChartPoint point, float xValue, float yValue) {
        throw null;
    }

    @Override
    public boolean b(Object target, File source, File destination) {
        return true;
    }

    /**
     * Calls makePathElements(List, File, List) on target by reflection and returns its result as
     * an array. The same suppressedExceptions list object is passed straight through.
     */
    @Override
    public Object[] c(Object target, ArrayList files, File optimizedDirectory, ArrayList suppressedExceptions) {
        return (Object[]) Helpers.invokeMethod(target, "makePathElements", List.class, files, File.class,
                optimizedDirectory, List.class, suppressedExceptions);
    }

    /**
     * Delegates component creation to the analytics connector registrar's lambda, passing the
     * given container.
     */
    @Override
    public Object d(ComponentSource container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }

    @Override
    public void e(ClassDesc classDescriptor) {
        Checks.checkParameter(classDescriptor, "classDescriptor");
    }

    @Override
    public void h(ClassDesc descriptor) {}

    /**
     * Each call creates a new empty TreeSet with natural ordering, so any elements added later
     * must be mutually Comparable.
     */
    @Override
    public Object construct() {
        return new TreeSet<>();
    }

    /**
     * Always throws AssertionError listing the given types joined by joinToString, so it never
     * returns a type.
     */
    public SimpleKType w(Collection types) {
        Checks.checkParameter(types, "types");
        throw new AssertionError(Checks.concat("There should be no intersection type in existing descriptors, but found: ",
                Joining.joinToString(types, null, null, null, null, 63)));
    }

    /**
     * Rethrows any Throwable without declaring it. T is erased, so the cast does nothing at run
     * time and a checked exception passes through unchanged. The RuntimeException return type lets
     * callers write throw sneakyThrow(x), so the compiler sees that control ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
