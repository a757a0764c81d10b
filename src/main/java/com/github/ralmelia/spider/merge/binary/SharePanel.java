/*
 * Builds the text results for a set of fixed menus, plus a share panel view. Each menu builder
 * fills a new list with ParseResult entries, gives each entry a MenuIcon, and passes the list to a
 * ResultFormatter set to a single page; the formatter's text is the return value. Three of the
 * builders first check a RemoteConfig.config method and return an empty string, building nothing,
 * when that check is false. createAddressLayout puts a QR image of a host-and-port URL and a
 * clickable text view into one horizontal row, then stores the EditText it was given in the static
 * inputField. That field is the only state the class holds, and none of the menu builders reads or
 * writes it, so the methods can be called in any order.
 */
package com.github.ralmelia.spider.merge.binary;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ralmelia.spider.Init;
import com.github.ralmelia.spider.Proxy;
import com.github.ralmelia.spider.merge.codec.StringDecoder;
import com.github.ralmelia.spider.merge.vod.MenuIcon;
import com.github.ralmelia.spider.merge.vod.ParseResult;
import com.github.ralmelia.spider.merge.vod.ResultFormatter;

import java.util.ArrayList;

/**
 * 分享面板构建器。
 *
 * <p>构建二维码分享面板的布局，以及各菜单的结果文本：每个菜单由若干
 * {@code ParseResult} 项组成，交给 {@code ResultFormatter} 输出。</p>
 */
public final class SharePanel {

    /**
     * Only createAddressLayout assigns this field, and each call replaces the previous value. It
     * is null until the first call. The lint suppression only silences the warning about keeping a
     * view in a static field; it changes nothing at runtime.
     */
    @SuppressLint("StaticFieldLeak")
    public static EditText inputField;

    /**
     * 构建第一级菜单结果（5 项）。
     */
    public static String buildFirstMenu() {
        // A new list is allocated on every call and nothing is cached. Two calls therefore produce
        // two separate formatter outputs built from freshly decoded values.
        ArrayList<ParseResult> items = new ArrayList<>();
        // Each entry gets three decoded strings in its first three positions and a literal empty
        // string in the fourth. Every entry in every builder in this class uses the same pattern.
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        // items.size() - 1 points at the entry just added, because ArrayList.add appends at the
        // end. With five entries, the fifth icon goes to index 4. If this line moved above its
        // add, the icon would attach to the previous entry, or with an empty list the index would
        // be -1 and get() would throw IndexOutOfBoundsException.
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // The constructor and toString() pair is the output path for most builders here.
        // buildThirdMenu and buildGatedMenuThree use create() and format() instead.
        ResultFormatter formatter = new ResultFormatter();
        formatter.setList(items);
        // All four page arguments are 1, so the formatter describes one page holding the whole
        // list. Each menu builder in this class passes the same four values.
        formatter.setPage(1, 1, 1, 1);
        // The returned text covers the list as it is when this line runs. Nothing changes the list
        // after setList, so it holds all five entries.
        return formatter.toString();
    }

    /**
     * 构建第二级菜单结果（3 项）。
     */
    public static String buildSecondMenu() {
        // The same list-then-format sequence as buildFirstMenu, with three entries instead of
        // five.
        ArrayList<ParseResult> items = new ArrayList<>();
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        // Attaches the icon to the entry added just above. This depends on add appending, as in
        // the other builders.
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // A new formatter per call keeps this menu's list separate from the formatters created by
        // the other builders.
        ResultFormatter formatter = new ResultFormatter();
        formatter.setList(items);
        formatter.setPage(1, 1, 1, 1);
        return formatter.toString();
    }

    /**
     * 构建分享二维码 + 链接文本面板布局。
     *
     * <p>面板为水平方向 LinearLayout：左侧 FrameLayout 包裹显示二维码的 ImageView，
     * 右侧 TextView 显示链接地址，两者均可点击。</p>
     *
     * @param inputField 保存到静态字段 {@link #inputField} 的输入框。
     * @return 组装完成的 LinearLayout 面板。
     */
    public static LinearLayout createAddressLayout(EditText inputField) {
        // Every view in the panel is created from Init.context(), not from a context passed in by
        // the caller. The panel is therefore tied to whatever context Init provides when this
        // runs.
        LinearLayout layout = new LinearLayout(Init.context());
        layout.setOrientation(LinearLayout.HORIZONTAL);

        // The URL comes from a decoded format template filled with the host first and the port
        // second. The template's placeholders must accept these two arguments in that order, or
        // String.format throws or produces a misplaced value.
        String url = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), CommonUtils.getHost(), Proxy.getPort());
        // One pixel value from a 120 dp request is reused for the image's width, its height and
        // the size passed to createQrCode. This keeps the view box and the requested bitmap size
        // the same.
        int qrSize = AndroidUtils.dpToPx(120);

        // A square qrSize-by-qrSize box for the image. These params belong to the FrameLayout that
        // wraps the image, not to the outer row.
        FrameLayout.LayoutParams qrParams = new FrameLayout.LayoutParams(qrSize, qrSize);
        ImageView qrView = new ImageView(Init.context());
        // CENTER_CROP scales the bitmap to cover the whole square and crops any overflow. A bitmap
        // that is not square therefore loses its edges rather than being letterboxed.
        qrView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The bitmap is produced once, here, from the URL built above. If the host or port changes
        // later, the image does not update unless the panel is built again.
        qrView.setImageBitmap(UrlQrUtils.createQrCode(qrSize, url));
        // The frame exists so the image can be centred with gravity inside it, since the outer row
        // receives only the frame.
        FrameLayout frame = new FrameLayout(Init.context());
        // Gravity is set on qrParams before addView below, so the frame gets the centred params
        // when the image is added.
        qrParams.gravity = Gravity.CENTER;
        // The image's click handler gets the same url string that was encoded into the image.
        // Clicking and scanning therefore refer to one address.
        qrView.setOnClickListener(new CopyClickListener(url));
        frame.addView(qrView, qrParams);
        // The frame is added without explicit params, so it takes the row's default layout
        // parameters.
        layout.addView(frame);

        // The second child of the row is the text view. It follows the frame in horizontal order
        // because it is added after it.
        TextView linkView = new TextView(Init.context());
        // 16 dp converted to pixels, used for all four margins.
        int margin = AndroidUtils.dpToPx(16);
        // Full width and wrapped height for the text view. These params are the ones passed to the
        // row's addView below.
        FrameLayout.LayoutParams linkParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The same margin on left, top, right and bottom. With 16 dp on both sides, the text
        // view's horizontal extent shrinks by 32 dp of space.
        linkParams.setMargins(margin, margin, margin, margin);
        // concat puts the decoded label first and the URL last, so the displayed text always ends
        // with the exact string used by both click handlers.
        linkView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}).concat(url));
        // The text view's click handler gets the same url as the image. The two children differ
        // only in which listener type handles the click.
        linkView.setOnClickListener(new ShareClickListener(url));
        // Adding the text view last completes the row: frame on the left, text on the right.
        layout.addView(linkView, linkParams);

        // The class name is needed here because the parameter shadows the static field. Without
        // it, inputField = inputField would assign the parameter to itself and leave the static
        // field unchanged. Because this runs after the views are built, an exception in any
        // earlier step leaves the previous value in place.
        SharePanel.inputField = inputField;
        // The caller gets the finished row and is responsible for attaching it to a window or
        // parent.
        return layout;
    }

    /**
     * 构建第三级菜单结果（12 项）。
     */
    public static String buildThirdMenu() {
        // The longest fixed menu in the class. It is built in the same add-then-set-icon steps,
        // with twelve entries.
        ArrayList<ParseResult> items = new ArrayList<>();
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        // Each icon must follow its own add. With twelve entries, icon k (from 1) lands at index k
        // - 1, so index 11 is the last.
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // This builder gets its formatter from the static create() factory instead of the
        // constructor. buildGatedMenuThree is the only other builder that does this.
        ResultFormatter formatter = ResultFormatter.create();
        formatter.setList(items);
        formatter.setPage(1, 1, 1, 1);
        // format() is the output call that pairs with create() here. The builders that use the
        // constructor call toString() instead.
        return formatter.format();
    }

    /**
     * 构建第四级菜单结果（4 项）。
     */
    public static String buildFourthMenu() {
        // Four entries, built the same way as the other fixed menus. It has no config check, so it
        // builds a result on every call.
        ArrayList<ParseResult> items = new ArrayList<>();
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        // Attaches the icon to the entry just appended. It runs before the next add, so the index
        // stays correct.
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Uses the constructor-and-toString output path.
        ResultFormatter formatter = new ResultFormatter();
        formatter.setList(items);
        formatter.setPage(1, 1, 1, 1);
        return formatter.toString();
    }

    /**
     * 构建第五级菜单结果（5 项）。
     */
    public static String buildFifthMenu() {
        // Five entries, the same count as buildFirstMenu. The two builders share no list or
        // formatter, so each call decodes its own values.
        ArrayList<ParseResult> items = new ArrayList<>();
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        // The index from size() - 1 is 0 here, because the list holds exactly one entry at this
        // point.
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // A separate formatter per call, with the same single-page setting as the other builders.
        ResultFormatter formatter = new ResultFormatter();
        formatter.setList(items);
        formatter.setPage(1, 1, 1, 1);
        return formatter.toString();
    }

    /**
     * 构建第六级菜单结果（3 项）。
     */
    public static String buildSixthMenu() {
        // Three entries, the same shape as buildSecondMenu but with its own decoded values.
        ArrayList<ParseResult> items = new ArrayList<>();
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        // Attaches the icon to the entry appended just above.
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Uses the constructor-and-toString output path.
        ResultFormatter formatter = new ResultFormatter();
        formatter.setList(items);
        formatter.setPage(1, 1, 1, 1);
        return formatter.toString();
    }

    /**
     * 构建第七级菜单结果（4 项）。
     */
    public static String buildSeventhMenu() {
        // Four entries, built in the same add-then-set-icon steps.
        ArrayList<ParseResult> items = new ArrayList<>();
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        // At this point size() is 1, so the icon goes to index 0, the entry just added.
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Same single-page formatting as the other unconditional builders.
        ResultFormatter formatter = new ResultFormatter();
        formatter.setList(items);
        formatter.setPage(1, 1, 1, 1);
        return formatter.toString();
    }

    /**
     * 构建第一个门控菜单结果（7 项）。
     *
     * <p>{@code RemoteConfig.config.load()} 为假时返回空字符串。</p>
     */
    public static String buildGatedMenuOne() {
        // The check runs before the list is allocated. When it returns false, no decoding or
        // formatting happens, and the caller gets an empty string rather than the output of a
        // formatter with an empty list. The check is repeated on every call; nothing here caches
        // its result.
        if (!RemoteConfig.config.load()) return "";
        // Reached only when load() returns true. From here the steps match the unconditional
        // builders, with seven entries.
        ArrayList<ParseResult> items = new ArrayList<>();
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        // Attaches the icon to the first of the seven entries, at index 0.
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Only the true branch of the gate reaches the constructor-and-toString path below.
        ResultFormatter formatter = new ResultFormatter();
        formatter.setList(items);
        formatter.setPage(1, 1, 1, 1);
        return formatter.toString();
    }

    /**
     * 构建第八级菜单结果（3 项）。
     */
    public static String buildEighthMenu() {
        // Three entries, with no config check.
        ArrayList<ParseResult> items = new ArrayList<>();
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        // Attaches the icon to the entry just added, as in the other builders.
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Uses the constructor-and-toString path with one page.
        ResultFormatter formatter = new ResultFormatter();
        formatter.setList(items);
        formatter.setPage(1, 1, 1, 1);
        return formatter.toString();
    }

    /**
     * 构建第二个门控菜单结果（8 项）。
     *
     * <p>{@code RemoteConfig.config.fetchConfig()} 为假时返回空字符串。</p>
     */
    public static String buildGatedMenuTwo() {
        // This gate calls fetchConfig(), not the load() used in buildGatedMenuOne. Each of the
        // three gated builders checks a different RemoteConfig.config method. A false result
        // returns the empty string before any list is built.
        if (!RemoteConfig.config.fetchConfig()) return "";
        // Reached only when fetchConfig() returns true. From here it builds eight entries.
        ArrayList<ParseResult> items = new ArrayList<>();
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        // Attaches the icon to the entry appended just above, at index 0 here.
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Uses the constructor-and-toString path, unlike buildGatedMenuThree.
        ResultFormatter formatter = new ResultFormatter();
        formatter.setList(items);
        formatter.setPage(1, 1, 1, 1);
        return formatter.toString();
    }

    /**
     * 构建第三个门控菜单结果（10 项）。
     *
     * <p>{@code RemoteConfig.config.loadSettings()} 为假时返回空字符串。</p>
     */
    public static String buildGatedMenuThree() {
        // The third gate calls loadSettings(). As with the other two, a false result skips every
        // later step and returns the empty string.
        if (!RemoteConfig.config.loadSettings()) return "";
        // Reached only when loadSettings() returns true. From here it builds ten entries.
        ArrayList<ParseResult> items = new ArrayList<>();
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        // Attaches the icon to the first of the ten entries.
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Along with buildThirdMenu, the only builder that uses the create() factory. Its output
        // call below is format(), matching that pairing.
        ResultFormatter formatter = ResultFormatter.create();
        formatter.setList(items);
        formatter.setPage(1, 1, 1, 1);
        // Output comes from format(), the same as in buildThirdMenu.
        return formatter.format();
    }

    /**
     * 构建第十级菜单结果（3 项）。
     */
    public static String buildTenthMenu() {
        // Three entries with no gate. Although its name says tenth, this method appears before
        // buildNinthMenu; the two do not depend on each other.
        ArrayList<ParseResult> items = new ArrayList<>();
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        // Attaches the icon to the entry just appended.
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // Uses the constructor-and-toString path with one page.
        ResultFormatter formatter = new ResultFormatter();
        formatter.setList(items);
        formatter.setPage(1, 1, 1, 1);
        return formatter.toString();
    }

    /**
     * 构建第九级菜单结果（5 项）。
     */
    public static String buildNinthMenu() {
        // Five entries, with no config check.
        ArrayList<ParseResult> items = new ArrayList<>();
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        // Attaches the icon to the entry just added. At this point the list size is 1, so the
        // index is 0.
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        items.add(new ParseResult(
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            ""));
        items.get(items.size() - 1).setIcon(new MenuIcon(StringDecoder.decode(new byte[]{}, new byte[]{})));
        // A new formatter gets this call's list and the single-page values. Its toString() is the
        // method's result.
        ResultFormatter formatter = new ResultFormatter();
        formatter.setList(items);
        formatter.setPage(1, 1, 1, 1);
        return formatter.toString();
    }
}
