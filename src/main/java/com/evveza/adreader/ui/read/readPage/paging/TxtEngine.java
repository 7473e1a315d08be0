/*
 * Lays out a chapter's title and paragraphs into pages of measured lines, paints those pages onto
 * bitmaps with their background, logos, header and battery, clock and progress footer, and maps
 * touch points to text selections. splitChapter drives splitText, and also reflowPages when a
 * start position is given, so that a page boundary falls on that position. setViewSize must run
 * first or splitText returns no pages, while setFontSize and setLineSpacing set the paints and
 * gaps the layout measures with. drawContent writes each PageLine's bounds, which the selection
 * methods later hit-test. The selection lives in the selectStart/selectEnd fields, and
 * AppConfig.selectionState says which handle is moving.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.newUserRaffle.ReadDescBean;
import com.evveza.adreader.bean.read.ReadCopyCoordBean;
import com.evveza.adreader.service.db.AppStateStore;
import com.evveza.adreader.ui.read.ReadSettingManager;
import com.evveza.adreader.ui.read.readPage.animation.PageBitmapProvider;
import com.evveza.adreader.util.cache.CacheManager;
import com.evveza.adreader.util.cache.CacheManager2;
import com.evveza.adreader.util.AppInstallUtil;
import com.evveza.adreader.util.AppConstants;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.StringUtils;
import com.evveza.common.YYUtils;
import com.evveza.common.util.ScreenUtils;
import com.evveza.common.util.Util;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import appconfig.AppConfig;

public class TxtEngine {

    private static final String TAG = "TxtEngine";
    private static final int DEFAULT_BOTTOM_PADDING_DP = 50;
    private static final int DEFAULT_HORIZONTAL_PADDING_DP = 18;
    private static final int BOTTOM_TEXT_SIZE_SP = 12;
    private static final int TITLE_EXTRA_SIZE_SP = 6;
    private static final float EXTRA_SPACING_DP = 4f;
    /**
     * Nine footer tip strings, resolved through Util.Str from resources once when the class is
     * loaded.
     */
    private static final String[] BOTTOM_TIPS = {Util.Str.getSafeStr(R.string.read_page_bottom_tip1),
            Util.Str.getSafeStr(R.string.read_page_bottom_tip2), Util.Str.getSafeStr(R.string.read_page_bottom_tip3),
            Util.Str.getSafeStr(R.string.read_page_bottom_tip4), Util.Str.getSafeStr(R.string.read_page_bottom_tip5),
            Util.Str.getSafeStr(R.string.read_page_bottom_tip6), Util.Str.getSafeStr(R.string.read_page_bottom_tip7),
            Util.Str.getSafeStr(R.string.read_page_bottom_tip8), Util.Str.getSafeStr(R.string.read_page_bottom_tip9)};

    private Context context;
    /**
     * Built in initPaints over the content, title and footer paints; it supplies line heights,
     * font size and character widths, and setFontSize calls refresh() on it after the text sizes
     * change.
     */
    private TextMeasurer textMeasurer;

    // 左上角logo，为null不展示
    private Bitmap leftTopLogo;
    // 皮肤背景图
    private Bitmap skinBitmap;
    // 居中展示的logo，为null不展示
    private Bitmap middleLogo;
    // 右下角logo，为null不展示
    private Bitmap bottomLogo;

    // 选择划线颜色资源
    private int bgColorRes = R.color.color_F1DAA7;
    // 选择手柄颜色资源
    private int accentColorRes = R.color.color_FCA746;

    private int viewWidth;
    private int viewHeight;
    /**
     * Copied from AppConstants at construction; the header text, the paged-mode text start and the
     * top band copy all sit below it.
     */
    private int statusBarHeight; // 状态栏预留高度
    // 默认视图边距
    private int horizontalPadding; // 水平内边距
    /**
     * Used both under the text and, added to the status bar, above it, which is why setViewSize
     * subtracts it twice from the height.
     */
    private int bottomPadding; // 底部内边距
    private Paint textPaint; // 底部信息文字画笔 包括 进度 时间
    private Paint batteryPaint; // 电池画笔
    private Paint warnPaint; // 警告
    /**
     * Read as a percentage: drawPageInfo fills level/100 of the battery body.
     */
    private int batteryLevel; // 当前电池
    private Paint bgPaint; // 背景色画笔

    public int getViewHeight() {
        return viewHeight;
    }

    // 正文
    private int contentWidth; // 内容宽度（视图宽度减去左右边距）
    private int contentHeight; // 内容高度

    private Paint contentPaint; // 内容文本画笔
    private Paint titlePaint; // 标题画笔
    private int contentTextSize;
    private int titleTextSize;
    private Paint accentPaint; // 强调色画笔
    private Paint selectionPaint; // 选择划线画笔
    private Paint highlightPaint; // 选择手柄画笔
    private int textColor;
    private int accentColor;

    /**
     * When true, pages draw skinBitmap instead of bgColor, though footer-only redraws in scroll
     * mode still use the colour.
     */
    private boolean useSkinBackground;
    private int bgColor;
    private int skinId;
    private boolean isDarkTheme;
    /**
     * Divisor in getProgressText; while it is zero the progress reads 0.0%.
     */
    private int totalPageCount;

    // 定义用于文本选择的状态变量
    private float selectStartX, selectStartY; // 选择开始的坐标
    private float selectEndX, selectEndY; // 选择结束的坐标

    private float underlineOffset = Util.Size.dp2px(2.0F); // 手柄竖线宽度
    private float handleWidth = Util.Size.dp2px(10.0F); // 手柄宽度（用于文本选择）
    private float handleHeight = Util.Size.dp2px(12.0F); // 手柄高度

    // 字号相对默认字号的比例
    private float scaleFactor;
    private int lineSpacingSp;
    private int lineSpacing; // 标题行间距
    private int titleSpacing; // 段首行前的间距
    private int paragraphSpacing; // 正文行间距
    private int sectionSpacing; // 标题上下间距

    /**
     * 构造函数，初始化TxtEngine实例。
     *
     * @param context 应用程序上下文，用于初始化内部资源。
     */
    public TxtEngine(Context context) {
        this.context = context;
        // 初始化尺寸相关参数
        initSizes();
        // 初始化各种画笔对象
        initPaints();
        // Decoded as RGB_565, half the bytes per pixel of ARGB_8888, and mutable; setViewSize
        // later stretches it to the view.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;// 默认是ARGB_8888
        options.inMutable = true;
        skinBitmap = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.yy_read_skin, options);
    }

    /**
     * Returns a copy stretched to newWidth by newHeight and recycles the source, so no other
     * reference to the source may be drawn afterwards; a null source or a non-positive size
     * returns null, which leaves skinBitmap null when called from setViewSize.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null || newWidth <= 0 || newHeight <= 0) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale((float) newWidth / width, (float) newHeight / height);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        // destroy origin bitmap
        bitmap.recycle();
        return scaled;
    }

    /**
     * The title is always 6sp larger than the body, e.g. a 48px body at scaledDensity 3 gives a
     * title of about 48 + 18 = 66px.
     */
    private void updateSizes(int contentTextSize) {
        this.contentTextSize = contentTextSize;
        this.titleTextSize = contentTextSize + ScreenUtils.spToPx(context, 6);
    }

    /**
     * 重排章节分页页面
     */
    private List<PageBlock> reflowPages(List<PageBlock> pages) {
        List<PageBlock> reflowPages = new ArrayList<>();
        if (pages == null || pages.size() <= 0) {
            return reflowPages;
        }
        // pages.get(0) is kept because it carries the chapter title; at the end it takes the place
        // of the topmost rebuilt page.
        PageBlock lastPage = pages.get(0);
        // remainHeight counts down from contentHeight. With contentHeight 1000, lineHeight 40 and
        // paragraphSpacing 20, lines inside one paragraph cost 60 each, so the 17th line from the
        // bottom still fits (1000 − 16×60 − 40 = 0) and the 18th starts a new page.
        int remainHeight = contentHeight;
        List<PageLine> pageLines = new ArrayList<>();
        for (int i = pages.size() - 1; i >= 0; i--) {
            PageBlock page = pages.get(i);
            for (int j = page.lines.size() - 1; j >= 0; j--) {
                boolean isTitle = i == 0 && j < page.contentStartLine; // 是否标题文字行
                PageLine line = page.lines.get(j);
                if (isTitle) {
                    remainHeight -= textMeasurer.getTitleLineHeight();
                    // A title line flagged as opening a paragraph also pays sectionSpacing, the
                    // gap above the title.
                    if (line.isContinued()) {
                        remainHeight -= sectionSpacing;
                    }
                } else {
                    remainHeight -= textMeasurer.getLineHeight();
                }
                // The gathered lines were added bottom-first, so they are reversed into reading
                // order before forming a page; the line that overflowed is not among them.
                if (remainHeight < 0) {
                    // 收集超出的部分行
                    // 排序
                    Collections.reverse(pageLines);
                    PageBlock pageBlock = new PageBlock();
                    pageBlock.type = PageBlock.PAGE_TYPE_1;
                    // These indices count from the chapter end because pages are built backwards;
                    // splitChapter renumbers index and pageNumber after the list is reversed.
                    pageBlock.pageNumber = pageBlock.index = reflowPages.size();
                    pageBlock.text = page.text;
                    pageBlock.lines = new ArrayList<>(pageLines);
                    pageBlock.contentStartLine = 0;
                    reflowPages.add(pageBlock);
                    pageLines.clear();
                    remainHeight = contentHeight;
                    // Offsets the loop's j-- so this same line is measured again against a full
                    // contentHeight on the next page.
                    j++;
                } else {
                    pageLines.add(line);
                    // 设置行间距
                    if (isTitle) {
                        if (!line.isContinued()) {
                            remainHeight -= lineSpacing;
                        }
                    } else {
                        if (line.isContinued()) {
                            if (j > 0 && j - 1 < page.contentStartLine) {
                                // 上一行是标题行
                                remainHeight -= sectionSpacing;
                            } else {
                                // 上一行内容行
                                remainHeight -= titleSpacing;
                            }
                        } else {
                            remainHeight -= paragraphSpacing;
                        }
                    }
                }
            }
        }
        // The remaining lines form the topmost page and keep lastPage.contentStartLine so its title lines are
        // still recognised.
        if (pageLines.size() != 0) {
            // 排序
            Collections.reverse(pageLines);
            PageBlock pageBlock = new PageBlock();
            pageBlock.type = PageBlock.PAGE_TYPE_1;
            pageBlock.pageNumber = pageBlock.index = reflowPages.size();
            pageBlock.text = lastPage.text;
            pageBlock.lines = new ArrayList<>(pageLines);
            // 最后一页依然需要记录章节标题
            pageBlock.contentStartLine = lastPage.contentStartLine;
            reflowPages.add(pageBlock);
            pageLines.clear();
        }
        // The list was built from the chapter end, so after the swap it is reversed into reading
        // order.
        if (reflowPages.size() > 0) {
            // 移除最后一页
            reflowPages.remove(reflowPages.size() - 1);
            // 加入新的最后一页，因为可能含有标题
            reflowPages.add(lastPage);
        }
        Collections.reverse(reflowPages);

        return reflowPages;
    }

    /**
     * 分页段落文字
     *
     * @param title           章节标题
     * @param paragraph       章节内容
     * @param isNeedShowTitle 是否排版标题
     * @param isDrawTitle     首段首行是否按新段落处理
     * @param breakPos        断点位置，大于0时排到该位置即视为溢出
     * @param startPosition   排版开始位置
     * @return 分页结果
     */
    private PageResult splitText(String title, String paragraph, boolean isNeedShowTitle, boolean isDrawTitle,
                                 int breakPos, int startPosition) {
        // temp holds the text still to be broken into lines; it starts as the title, and each
        // later pass of the outer loop takes the next paragraph.
        String temp = title;
        // Without a view size there is no box to fill, so the result has null pages, which
        // splitChapter returns unchanged.
        if (contentHeight <= 0 || contentWidth <= 0) {
            return new PageResult(false, null, 0, false);
        }
        // startPosition counts one extra character per finished paragraph for the newline dropped
        // by this split, and the title counts as its length plus one, keeping offsets aligned with
        // the chapter text.
        String[] paragraphs = paragraph.split("\n");
        List<PageBlock> pages = new ArrayList<>();
        List<PageLine> lines = new ArrayList<>();
        int remainHeight = contentHeight;
        int paragraphIndex = 0;
        int titleLineCount = 0;
        boolean isComplete = true;
        int currentPage = 0;
        // hasOverflow marks that layout reached breakPos; overflowHandled lets a break that falls
        // exactly on a page end be passed once so layout goes on.
        boolean hasOverflow = false; // 是否有溢出
        boolean overflowHandled = false;
        try {
            while (isNeedShowTitle || paragraphIndex < paragraphs.length) {
                if (isNeedShowTitle) {
                    // 标题上方间距
                    remainHeight -= sectionSpacing;
                } else {
                    temp = paragraphs[paragraphIndex++];
                }
                // 当前行是否为段落首行
                boolean isNewParagraph = isDrawTitle;
                isDrawTitle = true;
                while (!temp.isEmpty()) {
                    int lineBottom = (int) (remainHeight - (isNeedShowTitle ? textMeasurer.getTitleLineHeight()
                            : textMeasurer.getLineHeight()));
                    // The line would end below the page, so the gathered lines are flushed as a
                    // page and the same text is retried on an empty one; titleLineCount resets, so
                    // only the page holding the title marks title lines.
                    if (lineBottom < 0) {
                        // 当前页已满，生成新页
                        PageBlock pageBlock = new PageBlock();
                        pageBlock.type = PageBlock.PAGE_TYPE_1;
                        pageBlock.pageNumber = pageBlock.index = pages.size();
                        pageBlock.height = contentHeight - remainHeight;
                        pageBlock.text = title;
                        pageBlock.lines = new ArrayList<>(lines);
                        pageBlock.contentStartLine = titleLineCount;
                        if (lines.size() > 0) {
                            pageBlock.startOffset = lines.get(0).startOffset;
                            PageLine pageLine = pageBlock.lines.get(pageBlock.lines.size() - 1);
                            int length = !TextUtils.isEmpty(pageLine.text) ? pageLine.text.length() : 0;
                            pageBlock.endOffset = pageLine.startOffset + length;
                        }
                        pages.add(pageBlock);
                        lines.clear();
                        remainHeight = contentHeight;
                        titleLineCount = 0;
                        continue;
                    }
                    // The usable width keeps back a fifth of the font size; with a 972px box and a
                    // 48px font the limit is 972 − 9 = 963.
                    int maxWidth = contentWidth - (int) (textMeasurer.getFontSize() * 0.2f);
                    float[] measuredWidth = new float[1];
                    // 测量文本
                    int line = isNeedShowTitle ? titlePaint.breakText(temp, true, maxWidth, measuredWidth) :
                            contentPaint.breakText(temp, true, maxWidth, measuredWidth);
                    // When text remains, the break is moved left past punctuation so that no line
                    // starts with it, unless the three characters around the break are all
                    // punctuation, as in "...", in which case the break is left where it is;
                    // breaks at 3 or below are never moved.
                    if (temp.length() > line) {
                        boolean last = false;
                        if (line > 3) {
                            if (isPunctuation(temp.substring(line, line + 1))
                                    && isPunctuation(temp.substring(line - 1, line))
                                    && isPunctuation(temp.substring(line - 2, line - 1))) {
                                last = true;
                            }
                        }
                        // 行首避免出现标点
                        while (!last && line > 3 && isPunctuation(temp.substring(line, line + 1))) {
                            line--;
                        }
                    }
                    // findBreakSpace then moves the break back to a space so that words are not
                    // split.
                    line = findBreakSpace(temp, line);
                    String lineText = temp.substring(0, line);
                    temp = temp.substring(line);
                    boolean isParagraphEnd = temp.length() <= 0;
                    // Each line records its chapter offset, whether it opens a paragraph and
                    // whether it ends one.
                    PageLine pageLine = new PageLine(lineText, startPosition, isNewParagraph, isParagraphEnd);
                    lines.add(pageLine);
                    startPosition += line;
                    int spacing;
                    if (isNeedShowTitle) {
                        titleLineCount++;
                        spacing = lineSpacing;
                    } else {
                        spacing = paragraphSpacing;
                    }
                    // remainHeight now includes the gap after this line; after the loop the last
                    // gap is swapped for sectionSpacing below a title or titleSpacing below a
                    // paragraph.
                    remainHeight = lineBottom - spacing;
                    // Once the offset reaches breakPos in the middle of a paragraph, the unbroken
                    // rest is written back into its paragraph slot so the next pass resumes it.
                    // isDrawTitle=false makes that resumed text's first line a continuation rather
                    // than a new paragraph, and isComplete=false reports the same to splitChapter.
                    if (!overflowHandled && breakPos > 0 && startPosition >= breakPos) {
                        // 排到断点位置，剩余文本放回段落中
                        if (temp.length() > 0) {
                            isDrawTitle = false;
                            isComplete = false;
                        }
                        hasOverflow = true;
                        paragraphs[--paragraphIndex] = temp;
                        break;
                    }
                    isNewParagraph = false;
                }

                // Only a paragraph laid out in full adds its newline to startPosition and swaps
                // its trailing gap.
                if (!hasOverflow) {
                    startPosition++;
                    if (isNeedShowTitle) {
                        remainHeight -= sectionSpacing;
                        remainHeight += lineSpacing;
                    } else {
                        if (lines.size() != 0) {
                            remainHeight -= titleSpacing;
                            remainHeight += paragraphSpacing;
                        }
                    }
                }
                if (isNeedShowTitle) {
                    isNeedShowTitle = false;
                }
                // This second check catches a breakPos that lands on the newline after a
                // paragraph.
                if (!overflowHandled && breakPos > 0 && startPosition >= breakPos) {
                    hasOverflow = true;
                }

                // currentPage is the count of flushed pages, plus one when a part-filled page is
                // pending. Layout stops here unless the break sits exactly at a paragraph end with
                // less than a line height left, that is, on a page end; then it carries on once,
                // with overflowHandled set, so that the following page is built too.
                if (hasOverflow) {
                    currentPage = pages.size();
                    if (lines.size() > 0) {
                        currentPage++;
                    }
                    if (!(remainHeight < textMeasurer.getLineHeight()) || startPosition != breakPos) {
                        break;
                    }
                    // 断点恰好在页尾，继续排版后续内容
                    temp = title;
                    hasOverflow = false;
                    overflowHandled = true;
                } else {
                    temp = title;
                }
            }

            // 处理剩余行，文本未填充满页面的处理
            if (lines.size() != 0) {
                PageBlock pageBlock = new PageBlock();
                pageBlock.type = PageBlock.PAGE_TYPE_1;
                pageBlock.pageNumber = pageBlock.index = pages.size();
                if (remainHeight > 0) {
                    pageBlock.height = contentHeight - remainHeight;
                } else {
                    pageBlock.height = contentHeight;
                }
                pageBlock.text = title;
                pageBlock.lines = new ArrayList<>(lines);
                pageBlock.contentStartLine = titleLineCount;
                if (lines.size() > 0) {
                    pageBlock.startOffset = lines.get(0).startOffset;
                    PageLine pageLine = pageBlock.lines.get(pageBlock.lines.size() - 1);
                    int length = !TextUtils.isEmpty(pageLine.text) ? pageLine.text.length() : 0;
                    pageBlock.endOffset = pageLine.startOffset + length;
                }
                pages.add(pageBlock);
                lines.clear();
            }
        } catch (Exception e) {
            // An exception is printed, and the pages built before it are still returned.
            e.printStackTrace();
        }

        return new PageResult(hasOverflow, pages, currentPage, isComplete);
    }

    /**
     * Returns the index to cut at. That is end itself when end is a space or lies past the string;
     * otherwise the last space before end, so that the space starts the next line; failing that,
     * end, which splits the word. For "hello world" with end 8, index 5 is found, giving "hello"
     * and " world". A space at index 0 is never chosen, so the cut is never moved to 0.
     */
    private int findBreakSpace(String str, int end) {
        if (TextUtils.isEmpty(str) || str.length() <= end) {
            return end;
        }
        char c = str.charAt(end);
        if (Character.isSpaceChar(c)) {
            return end;
        }
        for (int i = end; i > 0; i--) {
            c = str.charAt(i - 1);
            if (Character.isSpaceChar(c) && i - 1 > 0) {
                return i - 1;
            }
        }

        return end;
    }

    /**
     * Collects the next page's text up to and including the line that ends its first paragraph; if
     * no line ends one, all its lines are joined and "..." is appended. A null or empty page gives
     * an empty string.
     */
    private String getPageTextEnd(PageBlock page) {
        if (page == null || YYUtils.isEmptyOrNull(page.lines)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < page.lines.size(); i++) {
            PageLine line = page.lines.get(i);
            sb.append(line.text);
            if (line.isParagraphEnd()) {
                return sb.toString();
            }
            if (i == page.lines.size() - 1) {
                sb.append("...");
            }
        }
        return sb.toString();
    }

    /**
     * Joins every line of the previous page in reading order, by prepending from the last line
     * backwards, with no separators between lines.
     */
    private String getPageTextStart(PageBlock page) {
        if (page == null || YYUtils.isEmptyOrNull(page.lines)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = page.lines.size() - 1; i >= 0; i--) {
            sb.insert(0, page.lines.get(i).text);
        }
        return sb.toString();
    }

    /**
     * Gives the left edge of the character under x, walking from repairLeftX with each character's
     * width plus alignSize. An x at or past repairRightY returns repairRightY, an empty string
     * returns 0, and an x matching no character returns repairLeftX.
     */
    private float findCharX(float x, String str, float alignSize, float repairLeftX, float repairRightY) {
        if (x >= repairRightY) {
            return repairRightY;
        }
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        float curX = repairLeftX;
        for (int m = 0; m < str.length(); m++) {
            String c = str.substring(m, m + 1);
            float cw = textMeasurer.measureCharWidth(c) + alignSize;
            if (curX <= x && x <= curX + cw) {
                // 返回命中字符的起始位置
                return curX - alignSize;
            }
            curX += cw;
        }
        return repairLeftX;
    }

    /**
     * Vertical step from line j's baseline to the next one: the line height, plus titleSpacing if
     * the next line opens a paragraph or paragraphSpacing otherwise. The last line gets the line
     * height alone. It leaves out the extra lineGap that drawContent spreads over a page.
     */
    private float getLineGap(int j, PageBlock pageBlock) {
        float lineGap;
        if (j == pageBlock.lines.size() - 1) {
            lineGap = textMeasurer.getLineHeight();
        } else {
            if (pageBlock.lines.get(j + 1).isContinued()) {
                // 下一行为段首时间隙较大
                lineGap = textMeasurer.getLineHeight() + titleSpacing;
            } else {
                lineGap = textMeasurer.getLineHeight() + paragraphSpacing;
            }
        }
        return lineGap;
    }

    // 统计首尾之外的空白字符数
    private int countInnerSpaces(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            // For " a b " the spaces at indices 0 and 4 are skipped, so only the one at index 2 is
            // counted.
            if (Character.isSpaceChar(str.charAt(i)) && i != 0 && i != str.length() - 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Gives the right edge of the character under x, clamped to the range from repairLeftX to
     * repairRightY; an empty string gives 0 and a miss gives repairLeftX. With alignSize 0 and
     * 30px characters from left 54, x = 100 falls in the second character, so 114 is returned.
     */
    private float findCharEnd(float x, String str, float alignSize, float repairLeftX, float repairRightY) {
        if (repairLeftX >= x) {
            return repairLeftX;
        }
        if (repairRightY <= x) {
            return repairRightY;
        }
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        float curX = repairLeftX;
        for (int m = 0; m < str.length(); m++) {
            String c = str.substring(m, m + 1);
            float cw = textMeasurer.measureCharWidth(c) + alignSize;
            if (curX <= x) {
                // 返回命中字符的结束位置
                float charEnd = curX + cw;
                if (x <= charEnd) {
                    return charEnd;
                }
            }
            curX += cw;
        }
        return repairLeftX;
    }

    /**
     * 初始化边距参数。
     * <p>
     * 该方法会根据屏幕密度将边距值转换为像素值。
     *
     * @see ScreenUtils#dpToPx(Context, float)
     */
    private void initSizes() {
        horizontalPadding = (int) ScreenUtils.dpToPx(context, 18.0F);
        bottomPadding = (int) ScreenUtils.dpToPx(context, 50.0F);
        // The status bar height is copied once here, so later changes to AppConstants do not reach
        // this instance.
        statusBarHeight = AppConstants.STATUS_BAR_HEIGHT;
    }

    /**
     * 初始化各种画笔对象。
     * <p>
     * 该方法负责创建并配置用于绘制文本、标题、背景等元素的画笔，
     * 包括抗锯齿设置、文本大小、颜色等属性的初始设定。
     */
    private void initPaints() {
        // 底部页面信息画笔
        textPaint = new Paint();
        // textColor, accentColor, bgColor and both text sizes are still zero when the constructor
        // gets here; setPageStyle and setFontSize give the real values later.
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT); // 左对齐
        textPaint.setTextSize(ScreenUtils.spToPx(context, 12));
        textPaint.setAntiAlias(true); // 启用抗锯齿
        textPaint.setSubpixelText(true); // 启用亚像素文本

        warnPaint = new Paint();
        warnPaint.setColor(Color.parseColor("#FD454A"));
        warnPaint.setTextAlign(Paint.Align.LEFT); // 左对齐
        warnPaint.setTextSize(ScreenUtils.spToPx(context, 12));
        warnPaint.setAntiAlias(true); // 启用抗锯齿
        warnPaint.setSubpixelText(true); // 启用亚像素文本

        // 内容画笔
        contentPaint = new Paint();
        contentPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        contentPaint.setAntiAlias(true); // 启用抗锯齿
        contentPaint.setColor(textColor);
        contentPaint.setTextSize(contentTextSize);

        // 强调画笔
        accentPaint = new Paint();
        accentPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        accentPaint.setAntiAlias(true); // 启用抗锯齿
        accentPaint.setColor(accentColor);
        accentPaint.setStrokeWidth(ScreenUtils.dpToPx(context, 1)); // 线条宽度为1dp

        // 标题画笔
        titlePaint = new Paint();
        titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD); // 使用系统默认粗体
        titlePaint.setAntiAlias(true); // 启用抗锯齿
        titlePaint.setFakeBoldText(true); // 设置文本加粗
        titlePaint.setColor(textColor);
        titlePaint.setTextSize(titleTextSize);

        // 选择划线画笔
        selectionPaint = new Paint();
        selectionPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        selectionPaint.setAntiAlias(true); // 启用抗锯齿
        selectionPaint.setColor(context.getResources().getColor(bgColorRes));
        selectionPaint.setStrokeWidth(ScreenUtils.dpToPx(context, 20));

        // 选择手柄画笔
        highlightPaint = new Paint();
        highlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setAntiAlias(true); // 启用抗锯齿
        highlightPaint.setColor(context.getResources().getColor(accentColorRes));
        highlightPaint.setStrokeWidth(ScreenUtils.dpToPx(context, 5));

        textMeasurer = new TextMeasurer(contentPaint, titlePaint, textPaint);

        bgPaint = new Paint();
        bgPaint.setColor(bgColor);

        batteryPaint = new Paint();
        batteryPaint.setAntiAlias(true);
        batteryPaint.setDither(true);

        // Both text paints end up with the bundled Lusitana asset, replacing the bold typeface set
        // above; the title still renders heavier through fake bold and FILL_AND_STROKE.
        // setFontFile can replace the asset typeface.
        Typeface lusitana = Typeface.createFromAsset(context.getAssets(), "font/Lusitana.ttf");
        contentPaint.setTypeface(lusitana);
        titlePaint.setTypeface(lusitana);
    }

    /**
     * Inclusive on all four edges, so a point on the border between two stacked lines matches the
     * upper one first in selectAt's scan.
     */
    private boolean isPointInLine(float x, float y, PageLine line) {
        if (line == null) {
            return false;
        }

        return line.left <= x && line.right >= x && line.top <= y && line.bottom >= y;
    }

    /**
     * Matches single ASCII or full-width sentence punctuation, the straight double quote, the
     * closing curly quote and the ellipsis character; longer strings never match.
     */
    private boolean isPunctuation(String text) {
        if (",".equals(text)
                || "，".equals(text)
                || ".".equals(text)
                || "。".equals(text)
                || "!".equals(text)
                || "！".equals(text)
                || ";".equals(text)
                || "；".equals(text)
                || ":".equals(text)
                || "：".equals(text)
                || "?".equals(text)
                || "？".equals(text)
                || "\"".equals(text)
                || "”".equals(text)
                || "…".equals(text)
        ) {
            return true;
        }
        return false;
    }

    /**
     * 释放Bitmap资源。
     * 当Bitmap资源不再需要时，调用此方法可以释放内存。
     */
    public void release() {
        // Only the skin bitmap is recycled; the logos are left as they are.
        if (skinBitmap != null && !skinBitmap.isRecycled()) {
            skinBitmap.recycle();
            skinBitmap = null;
        }
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    /**
     * 更新页面样式配置。
     */
    public void setPageStyle(int skinId, int bgColor, int textColor, boolean isDarkTheme, boolean useSkinBackground) {
        this.isDarkTheme = isDarkTheme;
        this.useSkinBackground = useSkinBackground;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.skinId = skinId;
        textPaint.setColor(textColor);
        // Alpha 130 of 255 dims the footer text and the battery to about half strength.
        textPaint.setAlpha(130);
        titlePaint.setColor(this.textColor);
        contentPaint.setColor(this.textColor);
        batteryPaint.setColor(this.textColor);
        batteryPaint.setAlpha(130);
        bgPaint.setColor(this.bgColor);
        int logoLeftTop = 0;
        int logoBottom = 0;
        int logoMiddle = 0;

        if (this.isDarkTheme) {
            this.accentColor = 0xFF830004;
            warnPaint.setColor(Color.parseColor("#999999"));
        } else {
            this.accentColor = 0xFFFD454A;
            warnPaint.setColor(Color.parseColor("#FD454A"));
        }
        // 更新画笔颜色样式
        accentPaint.setColor(accentColor);
        // The selection colours and the logos follow the skin stored in ReadSettingManager, not
        // the skinId argument; skins 7 and 8 also bring logos, with scroll variants when the flip
        // mode is 4.
        int skin = ReadSettingManager.getInstance().getReadSettingInfo().getSkin();
        ReadSettingInfo readSettingInfo = ReadSettingManager.getInstance().getReadSettingInfo();
        switch (skin) {
            case 1:
                bgColorRes = R.color.color_C0D6AB;
                accentColorRes = R.color.color_7EB04D;
                break;
            case 3:
                bgColorRes = R.color.color_DBDBDB;
                accentColorRes = R.color.color_666666;
                break;
            case 4:
                bgColorRes = R.color.color_F7CAC5;
                accentColorRes = R.color.color_DB786C;
                break;
            case 5:
                bgColorRes = R.color.color_4A4543;
                accentColorRes = R.color.color_C69B4E;
                break;
            case 6:
                bgColorRes = R.color.color_252525;
                accentColorRes = R.color.color_666666;
                break;
            case 7:
                bgColorRes = R.color.color_F1DAA7;
                accentColorRes = R.color.color_FCA746;
                logoLeftTop = readSettingInfo.getFlipPageMode() == 4 ?
                        R.mipmap.skin_angle_read_left_top_logo_scroll : R.mipmap.skin_angle_read_left_top_logo;
                logoMiddle = R.mipmap.skin_angle_read_middle_logo;
                logoBottom = readSettingInfo.getFlipPageMode() == 4 ?
                        R.mipmap.skin_angle_read_bottom_logo_scroll : R.mipmap.skin_angle_read_bottom_logo;
                break;
            case 8:
                bgColorRes = R.color.color_F7CAC5;
                accentColorRes = R.color.color_DB786C;
                logoLeftTop = readSettingInfo.getFlipPageMode() == 4 ?
                        R.mipmap.skin_plum_blossom_read_left_top_logo_scroll : R.mipmap.skin_plum_blossom_read_left_top_logo;
                logoMiddle = R.mipmap.skin_plum_blossom_read_middle_logo;
                logoBottom = readSettingInfo.getFlipPageMode() == 4 ?
                        R.mipmap.skin_plum_blossom_read_bottom_logo_scroll : R.mipmap.skin_plum_blossom_read_bottom_logo;
                break;
            default:
                bgColorRes = R.color.color_DBDBDB;
                accentColorRes = R.color.color_666666;
                break;
        }
        if (context != null) {
            selectionPaint.setColor(context.getResources().getColor(bgColorRes));
            highlightPaint.setColor(context.getResources().getColor(accentColorRes));
            // Each logo is decoded again on every call; a skin without a logo recycles and clears
            // the old one, so drawPageInfo skips drawing it.
            if (logoLeftTop > 0) {
                leftTopLogo = BitmapFactory.decodeResource(context.getResources(), logoLeftTop);
            } else {
                if (leftTopLogo != null) {
                    leftTopLogo.recycle();
                }
                leftTopLogo = null;
            }
            if (logoMiddle > 0) {
                middleLogo = BitmapFactory.decodeResource(context.getResources(), logoMiddle);
            } else {
                if (middleLogo != null) {
                    middleLogo.recycle();
                }
                middleLogo = null;
            }
            if (logoBottom > 0) {
                bottomLogo = BitmapFactory.decodeResource(context.getResources(), logoBottom);
            } else {
                if (bottomLogo != null) {
                    bottomLogo.recycle();
                }
                bottomLogo = null;
            }
        }
    }

    public void setFontFile(File fontFile) {
        // A null file falls back to the system default typeface, not to the bundled asset set in
        // initPaints.
        if (fontFile != null) {
            Typeface typeface = Typeface.createFromFile(fontFile);
            contentPaint.setTypeface(typeface);
            titlePaint.setTypeface(typeface);
        } else {
            contentPaint.setTypeface(Typeface.DEFAULT);
            titlePaint.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Derives all four gaps from one setting. With lineSpacingSp 10, scale 1, scaleFactor 1 and
     * 5sp = 15px, lineSpacing and paragraphSpacing are 9 + 15 = 24, titleSpacing is 15 + (int)
     * 38.4 = 53 and sectionSpacing is (int) 45.05 = 45. The setting is stored so that setFontSize
     * can redo this when scaleFactor changes.
     */
    public void setLineSpacing(int lineSpacingSp) {
        this.lineSpacingSp = lineSpacingSp;
        int intLineSpacing = 5;
        intLineSpacing = ScreenUtils.spToPx(context, intLineSpacing);
        int lineSpacing = (int) (lineSpacingSp * 0.9F * CacheManager2.getInstance().getScale() * this.scaleFactor) +
                intLineSpacing;
        paragraphSpacing = lineSpacing;
        this.lineSpacing = lineSpacing;
        titleSpacing = intLineSpacing + (int) (lineSpacing * 1.6F);
        sectionSpacing = (int) (titleSpacing * 0.85F);
    }

    /**
     * 设置排版边距。
     *
     * @param horizontalPadding 水平边距（左右）
     * @param bottomPadding     底部边距
     */
    public void setPadding(int horizontalPadding, int bottomPadding) {
        // contentWidth and contentHeight are only recomputed in setViewSize, so this must be
        // called before it to take effect.
        this.horizontalPadding = horizontalPadding;
        this.bottomPadding = bottomPadding;
    }

    /**
     * Scales spacing and handles with the font size. The reference size is 22 below scaledDensity
     * 2, 23 up to 3 and 24 above, so fontSize 24 at density 3 gives scaleFactor 24/23, about 1.04.
     * Handles grow linearly: at fontSize 24 they are 4 + 6 = 10dp wide and 4 + 8 = 12dp high, the
     * same as the field defaults.
     */
    public void setFontSize(int fontSize) {
        float defaultAdaptionFontSize;
        boolean smaller = CacheManager2.getInstance().getDisplayMetrics().scaledDensity <= 3f;
        if (smaller) {
            if (CacheManager2.getInstance().getDisplayMetrics().scaledDensity < 2f) {
                defaultAdaptionFontSize = 22;
            } else {
                defaultAdaptionFontSize = 23;
            }
        } else {
            defaultAdaptionFontSize = 24;
        }
        scaleFactor = (float) fontSize / defaultAdaptionFontSize;
        // 根据字号设置正文与标题文字大小
        updateSizes(JsonUtil.getFontPx(context, fontSize));
        handleWidth = Util.Size.dp2px(4.0F) +
                (Util.Size.dp2px(6.0F) * fontSize / 24.0F);
        handleHeight = Util.Size.dp2px(4.0F) +
                (Util.Size.dp2px(8.0F) * fontSize / 24.0F);
        contentPaint.setTextSize(contentTextSize);
        titlePaint.setTextSize(titleTextSize);
        // 重新计算行高等数据
        textMeasurer.refresh();
        // 行间距、段间距等需要在字号变更后重新计算
        if (lineSpacingSp > 0) {
            setLineSpacing(lineSpacingSp);
        }
    }

    public void setBottomTextSize(int textSizeSp) {
        // Only the footer paint changes here; no layout value is recomputed.
        int textPageSize = JsonUtil.getFontPx(context, textSizeSp);
        textPaint.setTextSize(textPageSize);
    }

    public void setBatteryLevel(int level) {
        batteryLevel = level;
    }

    /**
     * Moves the handle named by AppConfig.selectionState, mode 3 for the start and mode 4 for the
     * end, to the touch point and snaps it to text. A start above the first content line goes to
     * that line's top-left, and an end below the last line goes to its bottom-right. Other modes,
     * and pages without lines, are ignored.
     */
    public void updateSelection(float x, float y, PageBlock page) {
        if (AppConfig.selectionState.getMode() != 3
                && AppConfig.selectionState.getMode() != 4) {
            return;
        }

        if (page.lines == null || page.lines.isEmpty()) {
            return;
        }
        if (AppConfig.selectionState.getMode() == 3) {
            selectStartX = x;
            selectStartY = y;

            if (selectStartY < page.lines.get(page.contentStartLine).top) {
                selectStartX = page.lines.get(page.contentStartLine).left;
                selectStartY = page.lines.get(page.contentStartLine).top;
            }
        } else if (AppConfig.selectionState.getMode() == 4) {
            selectEndX = x;
            selectEndY = y;
            if (selectEndY > page.lines.get(page.lines.size() - 1).bottom) {
                selectEndX = page.lines.get(page.lines.size() - 1).right;
                selectEndY = page.lines.get(page.lines.size() - 1).bottom;
            }
        }
        int start = -1, end = -1;
        if (!YYUtils.isEmptyOrNull(page.lines)) {

            // The start line is one whose top ≤ startY < bottom − 1.5, and the end line one whose
            // top + 1.5 < endY ≤ bottom; the matched Y is snapped to that edge and X is clamped
            // into the line, and a later match overrides an earlier one.
            for (int i = 0; i < page.lines.size(); i++) {
                PageLine line = page.lines.get(i);
                if (selectStartY >= line.top && line.bottom - selectStartY > 1.5) {
                    // 获得完全包围，或者选择点在指定范围内
                    selectStartY = line.top;

                    if (selectStartX < line.left) {
                        selectStartX = line.left;
                    }
                    start = i;
                }

                if (selectEndY - line.top > 1.5f && selectEndY <= line.bottom) {
                    selectEndY = line.bottom;
                    if (selectEndX > line.right) {
                        selectEndX = line.right;
                    }
                    end = i;
                }

            }
        }

        // 拖拽还没到之间的空隙
        if (start == -1 || end == -1) {
            return;
        }
        // 起点位于行尾时移到下一行
        if (selectStartX >= page.lines.get(start).right - textMeasurer.getFontSize() && start < page.lines.size() - 1) {
            // From within one font size of a line's right end, the start jumps to the next line's
            // left when the selection spans lines, or back to its own line's left when start and
            // end share that line.
            if (start < end) {
                selectStartX = page.lines.get(start + 1).left;
                selectStartY = page.lines.get(start + 1).top;
            } else if (start == end) {
                selectStartX = page.lines.get(start).left;
                selectStartY = page.lines.get(start).top;
            }
        }
        float spaceWidth;
        // spaceWidth is the end line's justification gap, used to widen the one-character margins
        // below.
        spaceWidth = getSpaceWidth(page.lines.get(end));

        // 终点位于行首时移到上一行
        if (end > 0 && selectEndX < page.lines.get(end).left + textMeasurer.getFontSize() + spaceWidth) {
            selectEndX = page.lines.get(end - 1).right;
            selectEndY = page.lines.get(end - 1).bottom;
        }

        // 起点越过终点时交换起止点
        if (start > end || (selectStartX > selectEndX && start == end)) {
            // The Y values are swapped across the line gaps and the mode flips to the other
            // handle, so the finger keeps dragging what is now the opposite end.
            float oldStartY = selectStartY;
            selectStartY = selectEndY - getLineGap(end, page);
            selectEndY = oldStartY + getLineGap(start, page);

            if (AppConfig.selectionState.getMode() == 3) {
                AppConfig.selectionState.setMode(4);
                // 交换起止点
                float newSX = selectEndX;
                selectEndX = selectStartX;
                // If the old end sat at or past its line's right edge, the new start moves to the
                // next line and the new end is kept at least one character plus a gap beyond it;
                // otherwise the new start sits one full-width comma before the old end.
                if (page.lines.get(end).right <= newSX) {
                    if (end < page.lines.size() - 1) {
                        selectStartX = page.lines.get(end + 1).left;
                        selectStartY = page.lines.get(end + 1).top;
                    }
                    // 结束点不得小于起始点加一个字符宽度
                    if (selectEndX <= selectStartX + textMeasurer.getFontSize() + spaceWidth) {
                        selectEndX = selectStartX + textMeasurer.getFontSize() + spaceWidth;
                    }
                } else {
                    selectStartX = newSX - textMeasurer.measureCharWidth("，");
                    selectStartY = page.lines.get(end).top;
                }
            } else if (AppConfig.selectionState.getMode() == 4) {
                AppConfig.selectionState.setMode(3);
                // 交换起止点
                float newEX = selectStartX;
                selectStartX = selectEndX;
                // Mirror case: a start at or left of its line's left edge sends the new end to the
                // previous line's right, keeping the new start one font size before it; otherwise
                // the new end sits one comma width after the old start.
                if (start > 0 && page.lines.get(start).left >= newEX) {
                    selectEndX = page.lines.get(start - 1).right;
                    selectEndY = page.lines.get(start - 1).bottom;

                    if (selectStartX >= selectEndX - textMeasurer.getFontSize()) {
                        selectStartX = selectEndX - textMeasurer.getFontSize();
                    }
                } else {
                    selectEndX = newEX + textMeasurer.measureCharWidth("，");
                    selectEndY = page.lines.get(start).bottom;
                }
            }
        }

    }

    /**
     * 对章节内容分页。
     *
     * @param chapContent   章节
     * @param startPosition 开始位置，小于0时定位到最后一页
     * @return 分页结果
     */
    public PageResult splitChapter(ChapterContent2 chapContent, int startPosition) {
        boolean toLastPage = false;
        if (startPosition < 0) {
            toLastPage = true;
            startPosition = 0;
        }
        // The whole chapter is laid out once with startPosition as the break point, in offsets
        // where the title counts as its length plus one newline. A start of 0 gives no break, so
        // this single pass is the result.
        PageResult pageResult = splitText(chapContent.getTitle(), chapContent.getContent(), true, true, startPosition, 0);
        if (pageResult.pages == null) {
            return pageResult;
        }
        // 有溢出时，重排断点之前的页面，再从断点位置继续分页
        if (pageResult.hasOverflow) {
            // Pages up to the break are repacked so that the last one ends at the break, and the
            // text after it is laid out fresh, so the page holding startPosition begins exactly
            // there.
            List<PageBlock> reflowedPages = reflowPages(pageResult.pages);
            // 计算后续排版文本起始位置
            int restStart = startPosition - chapContent.getTitle().length() - 1;
            if (restStart < 0) {
                restStart = 0;
            }
            String restContent = chapContent.getContent().substring(restStart);
            // isComplete tells this second pass whether its first line opens a paragraph, and its
            // offsets keep counting from startPosition.
            PageResult restResult = splitText(chapContent.getTitle(), restContent, false,
                    pageResult.isComplete, 0, startPosition);
            String prePageLastContent = "", lastPageContent = "";
            for (int i = 0; i < pageResult.pages.size(); i++) {
                PageBlock pageItem = pageResult.pages.get(i);
                for (int j = 0; j < pageItem.lines.size(); j++) {
                    prePageLastContent += pageItem.lines.get(j).text + "\n";
                }
                prePageLastContent += "\n";
            }
            for (int i = 0; i < reflowedPages.size(); i++) {
                PageBlock pageItem = reflowedPages.get(i);
                for (int j = 0; j < pageItem.lines.size(); j++) {
                    lastPageContent += pageItem.lines.get(j).text + "\n";
                }
                lastPageContent += "\n";
            }
            if (restResult.pages != null) {
                reflowedPages.addAll(restResult.pages);
            }
            pageResult.pages = reflowedPages;
            // index and pageNumber become the page's index in the chapter; getSelectedText uses
            // them to find neighbouring pages.
            for (int i = 0; i < pageResult.pages.size(); i++) {
                PageBlock pageItem = pageResult.pages.get(i);
                pageItem.index = i;
                pageItem.pageNumber = i;
                if (pageItem.lines.size() > 0) {
                    pageItem.startOffset = pageItem.lines.get(0).startOffset;
                    PageLine pageLine = pageItem.lines.get(pageItem.lines.size() - 1);
                    int lastLocation = !TextUtils.isEmpty(pageLine.text) ? pageLine.text.length() : 0;
                    pageItem.endOffset = pageLine.startOffset + lastLocation;
                }
            }
        }
        // A negative start asks for the last page, whatever page the layout pointed at.
        if (toLastPage) {
            pageResult.currentPage = pageResult.pages.size() - 1;
        }
        return pageResult;
    }

    /**
     * The content box is the width less both side paddings and the height less the padding above
     * and below and the status bar. At 1080×2400 with 54px sides, 150px padding and an 80px bar,
     * that gives 972×2020. The skin is rescaled from its current copy, and a non-positive size
     * leaves it null.
     */
    void setViewSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        contentWidth = viewWidth - (horizontalPadding * 2);
        contentHeight = viewHeight - bottomPadding * 2 - statusBarHeight;

        skinBitmap = scaleBitmap(skinBitmap, viewWidth, viewHeight);
    }

    /**
     * Draws the background, logos, header title and footer onto bitmap. When headerBitmap and
     * tailBitmap are both given, the top band of bottomPadding plus the status bar goes into
     * headerBitmap, and the bottom band goes into the top of tailBitmap.
     */
    public void drawPageInfo(PageBlock pageBlock, ChapterContent2 chapter, int pageLoadState, int totalPage, int flipMode,
                             Bitmap bitmap, Bitmap headerBitmap, Bitmap tailBitmap, boolean footerOnly, boolean blockRecom) {
        if (bitmap == null) {
            return;
        }
        // curCanvas and nextCanvas exist only when both band bitmaps are given, and every use
        // checks that same pair first.
        Canvas canvas = new Canvas(bitmap);
        Canvas curCanvas = null;
        Canvas nextCanvas = null;
        if (headerBitmap != null && tailBitmap != null) {
            curCanvas = new Canvas(headerBitmap);
            nextCanvas = new Canvas(tailBitmap);
        }
        // bottomHeight, 12dp, puts the header baseline below the status bar and the footer
        // baseline that far above the view's bottom.
        int bottomHeight = (int) ScreenUtils.dpToPx(context, 12);
        if (!footerOnly) {
            // With a skin, the band bitmaps get no background of their own here; they receive it
            // through the band copy at the end.
            if (useSkinBackground) {
                canvas.drawBitmap(skinBitmap, 0, 0, contentPaint);
            } else {
                canvas.drawColor(bgColor);
                if (curCanvas != null) {
                    curCanvas.drawColor(bgColor);
                    nextCanvas.drawColor(bgColor);
                }
            }
            // 如果存在logo 则渲染logo
            if (leftTopLogo != null) {
                canvas.drawBitmap(leftTopLogo, 0, 0, contentPaint);
            }
            if (middleLogo != null) {
                canvas.drawBitmap(middleLogo, (viewWidth - middleLogo.getWidth()) / 2f,
                        (viewHeight - middleLogo.getHeight()) / 2f, contentPaint);
            }
            if (bottomLogo != null) {
                canvas.drawBitmap(bottomLogo, viewWidth - bottomLogo.getWidth(), viewHeight - bottomLogo.getHeight(), contentPaint);
            }
            float y = statusBarHeight + bottomHeight + textMeasurer.getHeaderHeight() + Util.Size.dp2px(5);

            // In pageLoadState 2, the state in which drawContent lays out text, the chapter title
            // is cut to 36 characters plus "..." and indented 16dp past the padding.
            if (pageLoadState == 2) {
                if (pageBlock.text != null) {
                    String conentTxt = pageBlock.text;
                    if (conentTxt.length() > 36) {
                        conentTxt = conentTxt.substring(0, 36) + "...";
                    }
                    canvas.drawText(conentTxt, horizontalPadding + Util.Size.dp2px(16), y, textPaint);

                } else {
                    canvas.drawText("", horizontalPadding, y, textPaint);

                }
            }

            // Pages of type 4, or of type 5 when blockRecom is false, get no footer; only the band
            // copy runs.
            if (pageBlock.type == 4 || (pageBlock.type == 5 && !blockRecom)) {
                if (headerBitmap != null && tailBitmap != null) {
                    curCanvas.drawBitmap(bitmap, new Rect(0, 0, viewWidth, bottomPadding + AppConstants.STATUS_BAR_HEIGHT),
                            new Rect(0, 0, viewWidth, bottomPadding + AppConstants.STATUS_BAR_HEIGHT), null);
                    nextCanvas.drawBitmap(bitmap, new Rect(0, viewHeight - bottomPadding, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, bottomPadding), null);
                }
                return;
            }

            // The progress percentage is right-aligned against the padding on the footer baseline.
            float y2 = viewHeight - bottomHeight;

            if (pageLoadState == 2) {
                String progress = getProgressText(chapter);

                canvas.drawText(progress, viewWidth - horizontalPadding - textPaint.measureText(progress), y2, textPaint);
            }

        } else {
            if (pageBlock.type == 4 || (pageBlock.type == 5 && !blockRecom)) {
                if (headerBitmap != null && tailBitmap != null) {
                    curCanvas.drawBitmap(bitmap, new Rect(0, 0, viewWidth, bottomPadding + AppConstants.STATUS_BAR_HEIGHT),
                            new Rect(0, 0, viewWidth, bottomPadding + AppConstants.STATUS_BAR_HEIGHT), null);
                    nextCanvas.drawBitmap(bitmap, new Rect(0, viewHeight - bottomPadding, viewWidth, viewHeight),
                            new Rect(0, 0, viewWidth, bottomPadding), null);
                }
                return;
            }

            // 绘制背景
            float y5 = viewHeight - bottomPadding + contentPaint.getFontMetrics().bottom;
            if (!useSkinBackground || flipMode == 4) {
                bgPaint.setColor(bgColor);
                canvas.drawRect(0, y5, viewWidth / 2f, viewHeight, bgPaint);
            } else {
                canvas.drawBitmap(skinBitmap, new Rect(0, (int) y5, viewWidth / 2, viewHeight),
                        new Rect(0, (int) y5, viewWidth / 2, viewHeight), null);
            }
        }

        int y2 = viewHeight - bottomHeight;
        // 绘制电池外框
        int height = (int) textMeasurer.getBatteryHeight();
        // The outline is the width of "xxx" less 3dp, and innerHeight tall, centred half the
        // battery height above the footer baseline.
        int width = (int) textPaint.measureText("xxx") - (int) ScreenUtils.dpToPx(context, 3);
        int innerHeight = height - (int) ScreenUtils.dpToPx(context, 1.2f);
        int headerHeight = (int) ScreenUtils.dpToPx(context, 3.6f);
        int headerWidth = (int) ScreenUtils.dpToPx(context, 1.8f);
        int x1 = horizontalPadding;
        int x2 = x1 + width;
        int y3 = y2 - (height + innerHeight) / 2;
        int y4 = y2 - (height - innerHeight) / 2;

        RectF rect = new RectF(x1, y3, x2, y4);

        // 防止绘制内部进度产生的画笔样式影响到外部框样式
        batteryPaint.setStyle(Paint.Style.STROKE);
        batteryPaint.setStrokeWidth(1);

        float radius = ScreenUtils.dpToPx(context, 1.2f);
        canvas.drawRoundRect(rect, radius, radius, batteryPaint);

        // 当前电池电量
        float bw = rect.width() - 4 - 2;
        float bw1 = bw * (((float) batteryLevel) / 100f);

        // 绘制电量
        float levelLeft = x1 + 3;
        RectF rect2 = new RectF(levelLeft, y3 + 3, bw1 + levelLeft, y4 - 3);
        batteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect2, batteryPaint);

        // 绘制电池头
        int x3 = headerWidth + x2;
        // The terminal is headerWidth wide and headerHeight tall, centred on the same line as the
        // body and butting onto its right edge; the HH:mm clock follows 4dp after it.
        int headerTop = y2 - (height + headerHeight) / 2;
        Rect rect1 = new Rect(x2, headerTop, x3, headerHeight + headerTop);
        batteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect1, batteryPaint);
        canvas.drawText(StringUtils.dateConvert(System.currentTimeMillis(), "HH:mm"), x3 + ScreenUtils.dpToPx(context, 4), y2, textPaint);
        if (headerBitmap != null && tailBitmap != null) {
            curCanvas.drawBitmap(bitmap, new Rect(0, 0, viewWidth, bottomPadding + AppConstants.STATUS_BAR_HEIGHT),
                    new Rect(0, 0, viewWidth, bottomPadding + AppConstants.STATUS_BAR_HEIGHT), null);
            nextCanvas.drawBitmap(bitmap, new Rect(0, viewHeight - bottomPadding, viewWidth, viewHeight),
                    new Rect(0, 0, viewWidth, bottomPadding), null);
        }
    }

    /**
     * Only pageLoadState 2 lays out text. Any other value draws a centred tip, which has text only
     * for pageLoadState 5. Line bounds written here feed every selection method.
     */
    public void drawContent(PageBlock page, ChapterContent2 content, int pageLoadState, int pageCount, int flipMode,
                            PageBitmapProvider pageBitmapProvider, int underlineMode, int underlineStart, int underlineEnd,
                            int readOffset) {

        if (pageBitmapProvider == null) {
            return;
        }

        Bitmap bitmap = pageBitmapProvider.getBitmap();
        if (bitmap == null) {
            return;
        }

        Canvas canvas = new Canvas(bitmap);

        // 绘制背景
        if (flipMode == 4) {
            if (useSkinBackground) {
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            } else {
                canvas.drawColor(bgColor);
            }
        }

        if (pageLoadState == 2) {
            // pageBottomPadding is the font's descent below the baseline, kept free at the bottom
            // of the box.
            float pageBottomPadding = contentPaint.getFontMetrics().bottom;
            float totalHeight = 0;
            // totalHeight repeats the vertical steps the drawing loops use, so spaceHeight is the
            // free space left on the page.
            for (int i = 0; i < page.lines.size(); i++) {
                if (i < page.contentStartLine) {
                    if (i == 0) {
                        totalHeight += sectionSpacing;
                    }
                    if (i == page.contentStartLine - 1) {
                        totalHeight += sectionSpacing
                                + textMeasurer.getLineHeight();
                    } else {
                        totalHeight += textMeasurer.getTitleLineHeight()
                                + lineSpacing;
                    }
                } else {
                    if (i == page.lines.size() - 1) {
                        totalHeight += textMeasurer.getLineHeight();
                    } else {
                        if (page.lines.get(i + 1).isContinued()) {
                            totalHeight += textMeasurer.getLineHeight()
                                    + titleSpacing;
                        } else {
                            totalHeight += textMeasurer.getLineHeight()
                                    + paragraphSpacing;
                        }
                    }
                }
            }

            float spaceHeight = contentHeight - pageBottomPadding - totalHeight;

            // 剩余空间平均分配到各行
            float lineGap = 0;
            // Except on the page numbered pageCount − 1, free space is shared evenly among the
            // gaps between lines so that the text reaches the bottom of the page: 100px left over
            // on a 21-line page adds 5px per gap.
            if (page.lines.size() > 1 && page.pageNumber != (pageCount - 1)) {
                lineGap = spaceHeight / (page.lines.size() - 1);
            }

            float y;
            // Scroll pages start one line height below their own top; paged mode adds the status
            // bar and the top padding, less one pixel.
            if (flipMode == 4) {
                y = textMeasurer.getLineHeight();
            } else {
                y = statusBarHeight + bottomPadding + textMeasurer.getLineHeight() - 1.0F;
            }

            // 标题行
            for (int i = 0; i < page.contentStartLine; i++) {
                // Title lines are drawn without justification; each records its baseline as top
                // and the next baseline as bottom, the span the selection tests use.
                PageLine line = page.lines.get(i);
                if (i == 0) {
                    y += sectionSpacing;
                }
                canvas.drawText(line.text, horizontalPadding, y, titlePaint);
                line.left = horizontalPadding;
                line.top = y;
                // 在最后一行加大底部间距
                if (i == page.contentStartLine - 1) {
                    y += sectionSpacing + textMeasurer.getLineHeight() + lineGap;
                } else {
                    y += textMeasurer.getTitleLineHeight() + lineSpacing + lineGap;
                }
                line.right = horizontalPadding + textMeasurer.measureWidth(line.text);
                line.bottom = y;
            }

            for (int i = page.contentStartLine; i < page.lines.size(); i++) {
                PageLine line = page.lines.get(i);
                float lw = textMeasurer.measureWidth(line.text);
                float xscale;
                // 计算字间距，使文字两端对齐
                if (!line.isParagraphEnd()) {
                    if (line.text.length() <= 1) {
                        xscale = 0;
                    } else {
                        xscale = contentWidth - lw;
                        xscale = xscale / (line.text.length() - 1);
                    }
                } else {
                    if (line.text.length() <= 1) {
                        xscale = 0;
                    } else {
                        if ((line.text.length() - 1) * 5.0F + 0 + lw > contentWidth) {
                            xscale = contentWidth - lw;
                            xscale = xscale / (line.text.length() - 1);
                        } else {
                            xscale = 5f;
                        }
                    }
                }

                float lineMinGap = getLineGap(i, page);

                int mode = AppConfig.selectionState.getMode();
                // Modes 2, 3 and 4 draw the selection: a stroke 1.8 line heights plus 8px thick,
                // centred mid-line, highlights the chosen span, with a bar and a rounded tab at
                // each end.
                if (mode == 2 || mode == 3 || mode == 4) {
                    selectionPaint.setStrokeWidth((textMeasurer.getLineHeight() * 1.8f) + 8);

                    // Four cases per line: the selection lies within this line, this line holds
                    // the start, this line is fully covered, or this line holds the end.
                    if (selectStartY >= line.top && selectStartY - line.top < lineMinGap && selectEndY <= line.bottom) {
                        // 起止点在同一行，避免起止手柄重叠
                        if (mode == 4) {
                            if (selectEndX < selectStartX + textMeasurer.measureCharWidth(line.text.substring(0, 1)) * 2 - 5.0F) {
                                selectEndX = selectStartX + textMeasurer.measureCharWidth(line.text.substring(0, 1));
                            }
                        } else if (mode == 3) {
                            if (selectStartX > selectEndX - textMeasurer.measureCharWidth(line.text.substring(0, 1)) * 2 + 5.0F) {
                                selectStartX = selectEndX - textMeasurer.measureCharWidth(line.text.substring(0, 1));
                            }
                        }

                        // Handles snap to character edges: the start to the right edge of the
                        // character under it, the end to the left edge of the character under it.
                        float selectionStartEndX = findCharEnd(selectStartX, line.text, 0, line.left, line.right);
                        float selectionEndStartX = findCharX(selectEndX, line.text, 0, line.left, line.right);

                        // 绘制手柄
                        float selectionTop = y - textMeasurer.getLineHeight();
                        float selectionBottom = y + 10;
                        // 划线绘制在行中间
                        float selectLineY = y - (textMeasurer.getLineHeight() / 2) + 2;
                        canvas.drawRect(selectionStartEndX - underlineOffset, selectionTop, selectionStartEndX, selectionBottom, highlightPaint);
                        canvas.drawRoundRect(selectionStartEndX - handleWidth, y, selectionStartEndX, y + (handleHeight), 6, 6, highlightPaint);
                        canvas.drawRect(selectionEndStartX + underlineOffset, selectionTop, selectionEndStartX, selectionBottom, highlightPaint);
                        canvas.drawRoundRect(selectionEndStartX, y, selectionEndStartX + handleWidth, y + (handleHeight), 6, 6, highlightPaint);

                        // 绘制划线
                        canvas.drawLine(selectionStartEndX, selectLineY, selectionEndStartX, selectLineY, selectionPaint);
                    } else if (selectStartY >= line.top && line.bottom > selectStartY && selectEndY >= line.bottom) {
                        // 选择起点所在行
                        float selectStartFillX = findCharEnd(selectStartX, line.text, 0, line.left, line.right);
                        float selectionTop = y - (textMeasurer.getLineHeight());
                        float selectionBottom = y + 10;

                        float selectLineY2 = y - (textMeasurer.getLineHeight() / 2) + 2;
                        canvas.drawRect(selectStartFillX - underlineOffset, selectionTop, selectStartFillX, selectionBottom, highlightPaint);
                        canvas.drawRoundRect(selectStartFillX - handleWidth, y, selectStartFillX, y + (handleHeight), 6, 6, highlightPaint);

                        // 绘制划线
                        canvas.drawLine(selectStartFillX, selectLineY2, line.right, selectLineY2, selectionPaint);
                    } else if (selectStartY < line.top && selectEndY > line.bottom) {
                        // 整行选中
                        float selectLineY3 = y - (textMeasurer.getLineHeight() / 2) + 2;
                        canvas.drawLine(line.left, selectLineY3, line.right, selectLineY3, selectionPaint);
                    } else if (selectStartY < line.top && line.top < selectEndY && selectEndY <= line.bottom) {
                        // 选择终点所在行
                        float selectionEndSetX = findCharX(selectEndX, line.text, 0, line.left, line.right);

                        float selectionTop = y - (textMeasurer.getLineHeight());
                        float selectionBottom = y + 10;
                        float selectLineY3 = y - (textMeasurer.getLineHeight() / 2) + 2;
                        canvas.drawRect(selectionEndSetX + underlineOffset, selectionTop, selectionEndSetX, selectionBottom, highlightPaint);
                        canvas.drawRoundRect(selectionEndSetX, y, selectionEndSetX + handleWidth, y + (handleHeight), 6, 6, highlightPaint);

                        // 绘制划线
                        canvas.drawLine(line.left, selectLineY3, selectionEndSetX, selectLineY3, selectionPaint);
                    }
                }

                // 到下一行的距离，最后一行不加
                float nextLineOffset;
                if (i < page.lines.size() - 1) {
                    if (page.lines.get(i + 1).isContinued()) {
                        nextLineOffset = textMeasurer.getLineHeight() + titleSpacing + lineGap;
                    } else {
                        nextLineOffset = textMeasurer.getLineHeight() + paragraphSpacing + lineGap;
                    }
                } else {
                    nextLineOffset = 0;
                }

                // 文字的宽度
                int start = horizontalPadding;
                int underlineStartX = 0;
                int underlineEndX = 0;

                for (int j = 0; j < line.text.length(); j++) {
                    String ch = line.text.substring(j, j + 1);
                    canvas.drawText(ch, start, y, contentPaint);
                    // underlineStartX takes the x of the first character at or after
                    // underlineStart, and underlineEndX the right edge of the last one at or
                    // before underlineEnd; 0 stands for not found, as drawing begins at
                    // horizontalPadding.
                    int charOffset = line.startOffset + j;

                    if (charOffset >= underlineStart && underlineStartX == 0) {
                        underlineStartX = start;
                    }
                    // 行首空白不占宽度
                    if (j != 0 || !Character.isSpaceChar(line.text.charAt(j))) {
                        start += (textMeasurer.measureCharWidth(ch) + (Character.isSpaceChar(line.text.charAt(j)) ? xscale : 0));
                    }

                    if (charOffset <= underlineEnd) {
                        underlineEndX = start;
                    }
                }
                // The reading underline is drawn only in underlineMode 2 and only while the
                // chapter's read offset equals readOffset, below the baseline by 2dp plus two
                // fifths of paragraphSpacing.
                if (underlineMode == 2
                        && underlineStartX != 0
                        && underlineEndX != 0
                        && content.getReadOffset() == readOffset) {
                    float fb = y + (ScreenUtils.dpToPx(context, 2) + paragraphSpacing * 2 / 5f);
                    canvas.drawLine(underlineStartX,
                            fb,
                            underlineEndX,
                            fb,
                            accentPaint);
                }

                // 记录行的位置
                line.left = horizontalPadding;

                // Content lines tile with no gaps: top is the previous line's bottom and bottom is
                // the baseline plus getLineGap, so points between baselines still fall inside a
                // line.
                if (i > 0) {
                    line.top = page.lines.get(i - 1).bottom;
                } else {
                    line.top = y;
                }
                line.right = start;
                line.bottom = y + lineMinGap;
                y += nextLineOffset;
            }

            // The page height ends as the y of the last baseline, in view coordinates in paged
            // mode.
            page.height = (int) y;

            // A scroll page that opens without a title reports to the bitmap provider the gap
            // above its first line, less the font's descent.
            if (flipMode == 4 && page.contentStartLine == 0 && page.lines.size() > 0) {
                int size = page.lines.get(0).isContinued() ? titleSpacing : paragraphSpacing;
                pageBitmapProvider.setBottomOffset(size - ((int) pageBottomPadding));
            }
            return;
        }

        String leftTip;
        if (pageLoadState != 5) {
            leftTip = "";
        } else {
            leftTip = "The book has been removed from the shelves";
        }
        Paint.FontMetrics m = contentPaint.getFontMetrics();
        // top is negative and bottom positive, so height is minus the full text height and the
        // baseline lands half that height below the centre: with top −40 and bottom 10 it sits at
        // (viewHeight + 50) / 2.
        float height = m.top - m.bottom;
        float width = contentPaint.measureText(leftTip);
        canvas.drawText(leftTip, (viewWidth - width) / 2, (viewHeight - height) / 2, contentPaint);
    }

    public int getBgColor() {
        return bgColor;
    }

    /**
     * Builds the "read more to draw" prompt, or null when none applies: a raffle click or a draw
     * already today, a context that is not an Activity, no config or condition list, more than six
     * days since activation, or a drawn count outside 0 to 6.
     */
    public ReadDescBean getRaffleDesc() {
        try {
            if (AppInstallUtil.DateDiffUtil.isToday(AppStateStore.getRaffleClickTime())) {
                return null;
            }
            if (!(context instanceof Activity)) {
                return null;
            }
            AppBasicInfo.CashRaffleCfgBean cfg = CacheManager.getInstance().getCashRaffleCfg();
            if (cfg == null || cfg.getCondList() == null) {
                return null;
            }
            long lastDrawTime = cfg.getLastDrawTime();
            if (lastDrawTime > 0) {
                if (AppInstallUtil.DateDiffUtil.isToday(lastDrawTime)) {
                    return null;
                }
            }
            // 激活后第几天
            int dateDiff = AppInstallUtil.DateDiffUtil.getDaysSince(cfg.getActivateTime());
            if (dateDiff > 6 || dateDiff < 0) {
                return null;
            }
            int cnt = cfg.getDrawnCnt();
            if (cnt < 0 || cnt > 6) {
                return null;
            }
            // The drawn count indexes condList, so the seventh draw uses entry 6; a list shorter
            // than that throws, and the catch turns it into null.
            AppBasicInfo.CashRaffleCfgBean.CondListBean condListBean = cfg.getCondList().get(cnt);
            int condType = cfg.getCondType();
            ReadDescBean readDescBean = new ReadDescBean();
            readDescBean.setLeftDesc("再读");
            readDescBean.setRightDesc("可抽奖");
            // condType 1 counts minutes read today: with am 30 and 12 minutes read, the middle
            // text is "18分钟". condType 2 counts chapters the same way; any other type, or a target
            // already met, gives null.
            if (condType == 1) {
                // 阅读时长
                int minutes = AppStateStore.getTodayReadMinutes((Activity) context);
                if (minutes < condListBean.getAm()) {
                    readDescBean.setMiddleDesc((condListBean.getAm() - minutes) + "分钟");
                    readDescBean.setTotalDesc("再读" + (condListBean.getAm() - minutes) + "分钟可抽奖");
                    return readDescBean;
                }
                return null;
            }
            if (condType == 2) {
                // 阅读章节
                int chapterNum = AppStateStore.getTodayReadChapterCount();
                int remain = condListBean.getAm() - chapterNum;
                if (remain > 0) {
                    readDescBean.setMiddleDesc(remain + "章");
                    readDescBean.setTotalDesc("再读" + remain + "章可抽奖");
                    return readDescBean;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reports where the selection starts and ends in page pixels: the top values come from the
     * line holding the start, and the bottom values from the line holding the end. It returns as
     * soon as the end line is found, and a single-line selection fills both from one line. A null
     * or empty page gives null.
     */
    public ReadCopyCoordBean getCopyCoord(PageBlock pageBlock) {
        ReadCopyCoordBean bean = new ReadCopyCoordBean();
        if (pageBlock == null || YYUtils.isEmptyOrNull(pageBlock.lines)) {
            return null;
        }
        for (int i = 0; i < pageBlock.lines.size(); i++) {
            PageLine line = pageBlock.lines.get(i);
            // alignSize is the line's justification gap, added to every character's width in the
            // hit walk.
            float alignSize = getSpaceWidth(line);
            float lineGap = getLineGap(i, pageBlock);
            if (selectStartY >= line.top && selectStartY - line.top < lineGap
                    && selectEndY <= line.bottom && line.bottom - selectEndY <= lineGap
            ) {
                // 起止点在同一行
                float selectStartFillX = findCharEnd(selectStartX, line.text, alignSize, line.left, line.right);
                float setEndX = findCharX(selectEndX, line.text, alignSize, line.left, line.right);
                bean.setTopStartX(selectStartFillX);
                bean.setTopEndX(setEndX);
                bean.setTopStartY(line.top);
                bean.setBottomStartX(selectStartFillX);
                bean.setBottomEndX(setEndX);
                // bottom − (bottom − top) + lineHeight reduces to top + lineHeight, one line
                // height below the line's top.
                bean.setBottomEndY(line.bottom - (line.bottom - line.top) + textMeasurer.getLineHeight());
                return bean;
            }
            if (selectStartY >= line.top && selectStartY < line.bottom && selectEndY >= line.bottom) {
                float selectStartFillX = findCharEnd(selectStartX, line.text, alignSize, line.left, line.right);
                bean.setTopStartX(selectStartFillX);
                bean.setTopEndX(line.right);
                bean.setTopStartY(line.top);
            }
            if (selectStartY < line.top && line.top < selectEndY && selectEndY <= line.bottom && line.bottom - selectEndY < lineGap) {
                float setEndX = findCharX(selectEndX, line.text, alignSize, line.left, line.right);
                bean.setBottomStartX(line.left);
                bean.setBottomEndX(setEndX);
                bean.setBottomEndY(line.bottom - (line.bottom - line.top) + textMeasurer.getLineHeight());
                return bean;
            }
        }

        return bean;
    }

    /**
     * pages must be indexed by index, as splitChapter sets it. A selection that touches the
     * first or last line edge mid-paragraph also pulls in text from the neighbouring page.
     */
    public String getSelectedText(PageBlock page, List<PageBlock> pages) {
        if (page == null || YYUtils.isEmptyOrNull(pages) || page.lines == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < page.lines.size(); i++) {
            PageLine line = page.lines.get(i);
            float lineGap = getLineGap(i, page);
            // A single-line selection returns at once: a start at the left of a first line that
            // does not open a paragraph also takes the whole previous page, and an end at the
            // right of a last line that does not end one adds the next page up to its first
            // paragraph end.
            if (selectStartY >= line.top && selectStartY - line.top < lineGap
                    && selectEndY <= line.bottom && line.bottom - selectEndY <= lineGap
            ) {
                if (i == 0 && selectStartX <= line.left && page.index > 0 && !line.isContinued()) {
                    // 首行非段首时拼接上一页内容
                    return getPageTextStart(pages.get(page.index - 1)) + getLineSubstring(line, selectStartX, selectEndX);
                } else if (i == page.lines.size() - 1 && selectEndX >= line.right && page.index < pages.size() - 1 && !line.isParagraphEnd()) {
                    // 末行非段尾时拼接下一页内容
                    return getLineSubstring(line, selectStartX, selectEndX) + getPageTextEnd(pages.get(page.index + 1));
                } else {
                    return getLineSubstring(line, selectStartX, selectEndX);
                }
            }
            // A multi-line selection appends the start line's tail, each fully covered line and
            // the end line's head, adding a newline after each line that ends a paragraph.
            if (selectStartY >= line.top && selectStartY < line.bottom && selectEndY >= line.bottom) {
                // 选择起点所在行
                if (i == 0 && selectStartX <= line.left && page.index > 0 && !line.isContinued()) {
                    // 首行非段首时拼接上一页内容
                    sb.append(getPageTextStart(pages.get(page.index - 1)));
                    sb.append(getLineSubstring(line, selectStartX, line.right));
                } else {
                    sb.append(getLineSubstring(line, selectStartX, line.right));
                }
                if (line.isParagraphEnd()) {
                    // 在段落末尾，需要拼接换行
                    sb.append("\n");
                }
            } else if (selectStartY < line.top && selectEndY > line.bottom) {
                // 整行选中
                sb.append(line.text);
                if (line.isParagraphEnd()) {
                    // 在段落末尾，需要拼接换行
                    sb.append("\n");
                }
            } else if (selectStartY < line.top && line.top < selectEndY
                    && selectEndY <= line.bottom && line.bottom - selectEndY < lineGap) {
                // 选择终点所在行
                if (i == page.lines.size() - 1 && selectEndX >= line.right && page.index < pages.size() - 1 && !line.isParagraphEnd()) {
                    // 末行非段尾时拼接下一页内容
                    sb.append(getLineSubstring(line, line.left, selectEndX));
                    sb.append(getPageTextEnd(pages.get(page.index + 1)));
                } else {
                    sb.append(getLineSubstring(line, line.left, selectEndX));
                }

            }
        }
        return sb.toString();
    }

    /**
     * Recovers the characters drawn between sx and ex by replaying drawContent's placement, with
     * gap computed as drawContent's xscale. A character counts only when it lies wholly inside the
     * range, with 2px of slack on the right: with sx 54, ex 114 and 30px characters at 54 and 84,
     * both are taken, but one at 114 is not.
     */
    public String getLineSubstring(PageLine line, float sx, float ex) {
        float lw = textMeasurer.measureWidth(line.text);
        float gap;
        if (line.isParagraphEnd()) {
            if (line.text.length() <= 1) {
                gap = 0;
            } else {
                gap = (line.text.length() - 1) * 5.0F + 0 + lw;
                if (gap > contentWidth) {
                    gap = contentWidth - lw;
                    gap = gap / (line.text.length() - 1);
                } else {
                    gap = 5.0f;
                }
            }
        } else {
            if (line.text.length() <= 1) {
                gap = 0;
            } else {
                gap = contentWidth - lw;
                gap = gap / (line.text.length() - 1);
            }
        }

        float x = line.left;
        StringBuilder localSb = new StringBuilder();
        for (int m = 0; m < line.text.length(); m++) {
            String c = line.text.substring(m, m + 1);
            // Placed as drawContent draws it: a leading space takes no width, the gap follows
            // spaces only, and each position is a whole pixel.
            float cw;
            if (m == 0 && Character.isSpaceChar(c.charAt(0))) {
                cw = 0;
            } else {
                cw = textMeasurer.measureCharWidth(c) + (Character.isSpaceChar(c.charAt(0)) ? gap : 0);
            }
            // 字符完全落在选择范围内才选中
            if (x >= sx && x + cw <= ex + 2) {
                localSb.append(c);
            }
            x = (int) (x + cw);
        }

        return localSb.toString();
    }

    /**
     * The same gap as getLineSubstring's, for callers outside it: a line that does not end a
     * paragraph gets (contentWidth − width) / (length − 1), a paragraph's last line gets 5px
     * unless that would overflow, and a line of one character gets 0.
     */
    public float getSpaceWidth(PageLine line) {
        float referenceWidth = textMeasurer.measureWidth(line.text);
        float alignSize;
        if (line.isParagraphEnd()) {
            if (line.text.length() <= 1) {
                alignSize = 0;
            } else {
                alignSize = (line.text.length() - 1) * 5.0F + 0 + referenceWidth;
                if (alignSize > contentWidth) {
                    alignSize = contentWidth - referenceWidth;
                    alignSize = alignSize / (line.text.length() - 1);
                } else {
                    alignSize = 5.0f;
                }
            }
        } else {
            if (line.text.length() <= 1) {
                alignSize = 0;
            } else {
                alignSize = contentWidth - referenceWidth;
                alignSize = alignSize / (line.text.length() - 1);
            }
        }
        return alignSize;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public Bitmap getSkinBitmap() {
        return skinBitmap;
    }

    /**
     * 根据书的总页数、章节和阅读偏移计算进度文本
     *
     * @param chapContent 书籍内容对象，包含阅读偏移信息
     * @return 百分比进度字符串，格式如"12.3%"
     */
    public String getProgressText(ChapterContent2 chapContent) {
        // 如果总页数为0，直接返回0.0%
        if (totalPageCount == 0 || chapContent == null || chapContent.getReadOffset() == 0) {
            return "0.0%";
        }
        // 计算阅读进度并格式化为百分比字符串
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // The distance into the chapter, times 100, over totalPageCount: read offset 1500, start
        // offset 1000 and a count of 2000 give 50000 / 2000, shown as "25.0%".
        int v = (chapContent.getReadOffset() - chapContent.getStartOffset()) * 100;
        return decimalFormat.format(((float) v / (float) totalPageCount)) + "%";
    }

    public int getContentHeight() {
        return contentHeight;
    }

    /** The band above the text in scroll mode: the status bar and the top padding. */
    public int getHeaderHeight() {
        return statusBarHeight + bottomPadding;
    }

    /** The height between the header band and the bottom padding, where scroll mode draws text. */
    public int getScrollContentHeight() {
        return viewHeight - getHeaderHeight() - bottomPadding;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isNearBottomHandle(float x, float y) {
        // A touch counts as near a handle within 100px horizontally and 2.5 line heights
        // vertically of the stored point; this test uses the end point and isNearTopHandle the
        // start point.
        return Math.abs(selectEndX - x) < 100 && Math.abs(selectEndY - y) < textMeasurer.getLineHeight() * 2.5f;
    }

    public boolean isNearTopHandle(float x, float y) {
        return Math.abs(selectStartX - x) < 100 && Math.abs(selectStartY - y) < textMeasurer.getLineHeight() * 2.5f;
    }

    public boolean isUseSkin() {
        return useSkinBackground;
    }

    /**
     * Finds the line containing the point and refuses title lines. It then widens the selection to
     * the paragraph as far as this page shows it: back to the nearest line opening a paragraph, or
     * the first line, and forward to the next line ending one, or the last line. Returns false
     * when no line is hit.
     */
    public boolean selectAt(float sx, float sy, PageBlock page) {
        if (page == null || page.lines == null || page.lines.size() <= 0) {
            return false;
        }
        // 查找点击位置所在行
        PageLine findLine = null;
        for (PageLine line : page.lines) {
            if (isPointInLine(sx, sy, line)) {
                findLine = line;
                break;
            }
        }
        if (findLine == null) {
            return false;
        }
        int findLineIndex = page.lines.indexOf(findLine);
        if (findLineIndex < 0) {
            return false;
        }
        // 如果是标题行
        if (findLineIndex < page.contentStartLine) {
            return false;
        }
        for (int i = findLineIndex; i >= 0; i--) {
            PageLine line = page.lines.get(i);
            if (line.isContinued()) {
                selectStartX = line.left;
                selectStartY = line.top;
                break;
            } else if (i == 0) {
                selectStartX = line.left;
                selectStartY = line.top;
            }
        }

        for (int i = findLineIndex; i < page.lines.size(); i++) {
            PageLine line = page.lines.get(i);
            if (line.isParagraphEnd()) {
                selectEndX = line.right;
                selectEndY = line.bottom;
                break;
            } else if (i == page.lines.size() - 1) {
                selectEndX = line.right;
                selectEndY = line.bottom;
            }
        }

        return true;
    }
}
