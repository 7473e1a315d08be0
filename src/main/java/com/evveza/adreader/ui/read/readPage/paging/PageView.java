/*
 * Draws book pages through a swappable PageAnimation and turns touches into page turns, tap-zone
 * actions and a text copy mode, while relaying animation callbacks to a PageLoader. onSizeChanged
 * stores the size, marks the view ready and passes the size to the loader. setFlipMode then builds
 * the animation for the chosen mode, but only once a nonzero size is known. initPageLoader creates
 * the loader once, and the loader draws into bitmaps that the animation provides. Copy state is
 * split between the local copyMode flag and the global AppConfig copy mode, which handleTouch
 * checks on every event.
 */
package com.evveza.adreader.ui.read.readPage.paging;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.evveza.adreader.bean.read.ReadCopyCoordBean;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.readwords.BookReadWordsEngine;
import com.evveza.adreader.ui.read.readPage.animation.CoverAnimation;
import com.evveza.adreader.ui.read.readPage.animation.NoneAnimation;
import com.evveza.adreader.ui.read.readPage.animation.PageAnimation;
import com.evveza.adreader.ui.read.readPage.animation.PageBitmapProvider;
import com.evveza.adreader.ui.read.readPage.animation.ScrollAnimation;
import com.evveza.adreader.ui.read.readPage.animation.SimulationAnimation;
import com.evveza.adreader.ui.read.readPage.animation.SlideAnimation;
import com.evveza.adreader.ui.read.readPage.animation.SwapAnimation;
import com.evveza.common.Constant;

import appconfig.AppConfig;

// 继承view，重写绘制方法。
public class PageView extends View implements View.OnTouchListener, ScreenAdView.ScreenAdListener {
    private static final String TAG = "PageView";

    private int viewWidth = 0;// 当前View的宽
    private int viewHeight = 0;// 当前View的高
    private int touchDownX = 0, touchDownY = 0;// 按下时的触控点

    /**
     * Created once by initPageLoader; several methods call it without a null check, so they expect
     * it to exist.
     */
    private PageLoader pageLoader;
    /**
     * Null until setFlipMode has run with a known size, and null again after detach; most callers
     * check for null first.
     */
    public PageAnimation animation;
    private GestureDetector gestureDetector;
    private TouchListener touchListener;
    /**
     * Becomes true once the pointer passes the system touch slop, and is cleared on every
     * ACTION_DOWN.
     */
    private boolean moved = false;// 触控后是否拖动过
    private int bgColor = -3226980;
    /**
     * The default 1 matches no explicit case in setFlipMode, so it selects CoverAnimation.
     */
    private int flipMode = 1;// 当前翻页模式
    private boolean ready;// 当前View是否准备好

    //是否已经被取消翻页
    private boolean canceled = false;//初始化为false
    /**
     * Built lazily on the first ACTION_UP and cached, so a later size change does not move it.
     */
    private RectF centerRect = null;

    // 动画监听
    PageAnimation.AnimationListener animListener = new PageAnimation.AnimationListener() {
        // 当前是否存在下页
        @Override
        public boolean hasNext() {
            return PageView.this.hasNextPage();
        }

        // 翻页动画进行中回调。
        @Override
        public void onProgress(PageAnimation.Direction direction, float currentPage, int startP, int endP) {
            PageView.this.pageLoader.onAnimationProgress(direction, currentPage, startP, endP);
        }

        @Override
        public void onOffset(int moved, float percent, float speed) {
            PageView.this.pageLoader.setViewOffset(moved, percent, speed);
        }

        @Override
        public void onResume() {
            PageView.this.pageLoader.onResume();
        }

        @Override
        public void onChildVisibility(int childIndex, int childVisibility){
            PageView.this.pageLoader.initTouchView(childIndex, childVisibility);
        }

        @Override
        public void onCancel() {
            PageView.this.cancelPage();
        }

        @Override
        public boolean onPrePage() {
            // Notifies the listener, moves the loader back one page and reports whether that
            // worked.
            return PageView.this.prePageAndLoad();
        }

        @Override
        public void onAnimationEnd() {
            PageView.this.pageLoader.onPageAnimationEnd();
        }

        @Override
        public int getAdDelay() {
            return PageView.this.pageLoader.getAdDelay();
        }
    };
    /**
     * True from enterCopyMode until the next ACTION_UP or ACTION_DOWN; while set, move events are
     * dropped.
     */
    private boolean copyMode = false;

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // 初始化手势识别（监听长按事件）
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            // 长按中
            @Override
            public void onLongPress(MotionEvent e) {
                // A long press does nothing while copy mode is already set locally or while a
                // collaborator is missing.
                if(copyMode||pageLoader==null||touchListener==null) {
                    return;
                }
                if(animation == null || animation.isFinished()){
                    return;
                }
                if (!touchListener.canEnterCopyMode()){
                    return;
                }
                // The loader is hit-tested at y shifted by Constant.INTERVAL_SPACE; ACTION_DOWN
                // applies the same offset for its ad and menu checks.
                float mY = e.getY() + Constant.INTERVAL_SPACE;
                if (!pageLoader.isTouchOnPageItem(e.getX(), mY )) {
                    return;
                }
                //进入复制模式
                AppConfig.instance.setCopyMode(2);
                touchListener.copyModeOpenListener(true);
                updateNextPageBitmap();
            }
        });
    }
    // 获得当前的bgBitmap
    public PageBitmapProvider getBgBitmap() {
        // The bitmap getters return null when no animation exists yet.
        if (animation == null) {
            return null;
        }
        return animation.getBgBitmap();
    }

    public int getBitmapRingCursor() {
        return animation.getBitmapRingCursor();
    }

    public PageBitmapProvider getHeaderBitmap() {
        if (animation == null) {
            return null;
        }
        return animation.getHeaderBitmap();
    }

    // 获得承载下一页的bitmap
    public PageBitmapProvider getNextBitmap() {
        if (animation == null) {
            return null;
        }
        return animation.getNextBitmap();
    }


    public PageBitmapProvider getTailBitmap() {
        if (animation == null) {
            return null;
        }
        return animation.getTailBitmap();
    }

    // 触点处理
    @Override
    public boolean handleTouch(MotionEvent event, boolean calledFromTouch) {
        // Returns true even without an animation, so the view keeps receiving the rest of the
        // gesture.
        if (animation == null) {
            return true;
        }
        // 手势监听
        gestureDetector.onTouchEvent(event);
        // 获得点击参数
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Matches on getAction(), so only single-pointer down, move and up are handled; any other
        // action falls through and still returns true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                touchDownTime = System.currentTimeMillis();
                copyMode = false;
                // In global mode 2, a down on an ad switches to mode 3 and a down on the menu
                // switches to mode 4; a down anywhere else, or with no loader, calls
                // enterCopyMode.
                if (AppConfig.instance.getCopyMode() == 2) {
                    if(pageLoader == null){
                        enterCopyMode();
                        break;
                    }
                    if (pageLoader.isTouchOnAd(x, y + Constant.INTERVAL_SPACE)) {
                        AppConfig.instance.setCopyMode(3);
                        if (pageLoader != null) {
                            touchListener.hideCopySelectView();
                        }
                        break;
                    }

                    if (pageLoader.isTouchOnMenu(x,y+Constant.INTERVAL_SPACE)){
                        AppConfig.instance.setCopyMode(4);
                        if (pageLoader != null) {
                            touchListener.hideCopySelectView();
                        }
                        break;
                    }
                    enterCopyMode();
                    break;
                }
                //设定当前触点没有拖动
                moved = false;
                if (!calledFromTouch) {
                    // Only a direct (non-forwarded) touch asks the listener; otherwise the
                    // previous canceled value is kept.
                    canceled = touchListener.onTouch();
                }
                animation.onTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // During copy mode, moves never reach the animation.
                if (copyMode || AppConfig.instance.getCopyMode() == 2) {
                    break;
                }
                // In modes 3 and 4, each move is passed to the loader as a touch-down point and
                // the next-page bitmap is redrawn.
                if (AppConfig.instance.getCopyMode() == 3 || AppConfig.instance.getCopyMode() == 4) {
                    if (pageLoader != null) {
                        pageLoader.onTouchDown(x, y);
                        updateNextPageBitmap();
                    }
                    break;
                }
                // 判断是否大于最小滑动值。
                int slopValue = ViewConfiguration.get(getContext()).getScaledTouchSlop();// 获取系统默认识别为滑动操作的位移像素差阈值；

                // Once true it stays true until the next down. For example, with a slop of 24 px,
                // a down at x=100 and a move to x=125 gives 25 > 24, so moved becomes true.
                if (!moved) {
                    moved = Math.abs(touchDownX - event.getX()) > slopValue || Math.abs(touchDownY - event.getY()) > slopValue;
                }
                if(!moved){
                    break;
                }
                if(!canceled){
                    animation.onTouch(event);
                    if(touchListener != null){
                        touchListener.hideMenu();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The up that ends the gesture which called enterCopyMode only clears the flag, so
                // it does not also turn a page.
                if (copyMode) {
                    copyMode = false;
                    break;
                }
                if (AppConfig.instance.getCopyMode() == 2) {
                    if (pageLoader != null){
                        touchListener.showCopySelectView(pageLoader.getCopyCoord());
                    }
                    break;
                }
                // Modes 3 and 4 last for one gesture only; the up returns to mode 2 and shows the
                // selection view again.
                if(AppConfig.instance.getCopyMode() == 3||AppConfig.instance.getCopyMode() == 4){
                    AppConfig.instance.setCopyMode(2);
                    if (pageLoader != null){
                        touchListener.showCopySelectView(pageLoader.getCopyCoord());
                    }
                    break;
                }
                if (centerRect == null) {
                    // The middle quarter of the width and the middle third of the height. For
                    // 1080x1920 this is x 405 to 675 and y 640 to 1280.
                    centerRect = new RectF(viewWidth * 3 / 8f, viewHeight / 3f, viewWidth * 5 / 8f, viewHeight * 2 / 3f);
                }
                // For a tap, the centre calls center() and nothing else; elsewhere an open menu is
                // only closed; any other tap reaches onTouchPage and then the animation.
                if (!moved) {
                    if (touchListener != null) {
                        // 中间区域的点击
                        if (centerRect.contains(x, y)) {
                            if(!canceled) {
                                touchListener.center();
                            }
                            break;
                        }
                        //当前是否是展示菜单
                        if(touchListener.isMenuShow()){
                            touchListener.hideMenu();
                            break;
                        }
                        touchListener.onTouchPage();
                    }
                } else {
                    if (touchListener != null) {
                        touchListener.onTouchPage();
                    }
                }
                // A drag or a non-centre tap reaches the animation's up handling only when the
                // down was not canceled.
                if(!canceled) {
                    animation.onTouch(event);
                }
                break;
        }
        return true;
    }

    public void abortAnimation() {
        if (animation != null) {
            animation.abort();
        }
    }

    // 上一页
    private boolean prePageAndLoad() {
        touchListener.prePage();
        return pageLoader.goPrevPage();
    }
    // 取消翻页
    private void cancelPage() {
        touchListener.cancel();
        pageLoader.revertPage();
    }
    private long touchDownTime;
    /**
     * 模拟执行点击翻页
     */
    private void startTurnPage(PageAnimation.Direction direction) {
        if (touchListener == null) {
            return;
        }
        if (animation == null) {
            return;
        }
        // Stops any running turn so that the new start point is not mixed into it.
        abortAnimation();
        if (direction == PageAnimation.Direction.NEXT) {
            int x = viewWidth;
            int y = viewHeight;
            if (flipMode == 4) {
                x = 0;
            }
            animation.setStartPoint(x, y);
            animation.setTouchPoint(x, y);
            animation.setDirection(direction);
            if (flipMode != 4) {
                if(!hasNextPage()){
                    return;
                }
                animation.beginTurn(direction);
            }
        } else {
            int x = 0;
            int y = viewHeight;
            if (flipMode == 4) {
                y = 0;
            }
            animation.setStartPoint(x, y);
            animation.setTouchPoint(x, y);
            animation.setDirection(direction);
            if (flipMode != 4) {
                if(!prePageAndLoad()){
                    return;
                }
                animation.beginTurn(PageAnimation.Direction.PRE);
            }
        }
        // Starts the animation, then posts a redraw so that onDraw and computeScroll begin to run.
        animation.start(true);
        postInvalidate();
    }

    // 接管系统滑动-滚动的方法
    @Override
    public void computeScroll() {
        if (animation != null) {
            animation.computeScroll();
        }
        super.computeScroll();
    }

    /**
     * Always returns true, whether or not a page was actually turned.
     */
    public boolean turnNextPage() {
        if (animation != null) {
            animation.stopScroll();
        }
        startTurnPage(PageAnimation.Direction.NEXT);
        return true;
    }

    public boolean turnPrevPage() {
        if (animation != null) {
            animation.stopScroll();
        }
        startTurnPage(PageAnimation.Direction.PRE);
        return true;
    }

    /**
     * Sets the global copy mode to 1 and the local flag, closes the selection view and reports
     * false to copyModeOpenListener, the reverse of what a long press reports.
     */
    public void enterCopyMode() {
        AppConfig.instance.setCopyMode(1);
        copyMode = true;
        updateNextPageBitmap();
        if (touchListener != null) {
            touchListener.hideCopySelectView();
            touchListener.copyModeOpenListener(false);
        }
    }

    public void refreshNextPage() {
        updateNextPage(false);
    }

    /**
     * Resets a SimulationAnimation first, then has the loader draw into the next bitmap, passing
     * isCache through.
     */
    public void updateNextPage(boolean isCache){
        if (ready&&animation != null) {

            if (animation instanceof SimulationAnimation) {
                ((SimulationAnimation) animation).reset();
            }
            pageLoader.drawPageAnimation(getNextBitmap(),isCache);
        }
    }

    /**
     * Same gating as updateNextPage with a loader check added, but draws through onDrawPage
     * instead of drawPageAnimation.
     */
    public void updateNextPageBitmap() {
        if (ready&&animation != null && pageLoader != null) {
            if (animation instanceof SimulationAnimation) {
                ((SimulationAnimation) animation).reset();
            }
            pageLoader.onDrawPage(getNextBitmap());
        }
    }

    /**
     * For a SwapAnimation, prepareSwap runs before the loader draws into the next bitmap.
     */
    public void updateTailPageBitmap() {
        if (ready&&animation != null) {
            if (animation instanceof SwapAnimation) {
                ((SwapAnimation) animation).prepareSwap();
            }
            pageLoader.drawPageAnimation(getNextBitmap(),false);
        }
    }


    public PageBitmapProvider getPageBitmap(int direction){
        return animation.getBitmap(direction);
    }

    // 返回当前的pageLoader，没有则创建
    public PageLoader initPageLoader(BookShelfItem book, boolean isAloudRead, BookReadWordsEngine bookReadWordsEngine, PageViewHolder loaderCallback) {
        if (pageLoader != null) {
            return pageLoader;
        }
        loaderCallback.pageView = this;
        pageLoader = new ChapterPageLoader(book, isAloudRead, bookReadWordsEngine, loaderCallback);
        if (viewWidth != 0 || viewHeight != 0) {
            pageLoader.onSizeChanged(viewWidth, viewHeight);
        }
        return pageLoader;
    }

    /**
     * Notifies the listener, then advances the loader. Any exception, including a missing listener
     * or loader, is printed and reported as false.
     */
    public boolean hasNextPage() {
        try {
            touchListener.nextPage();
            return pageLoader.goNextPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void startAnimation() {
        if (animation != null) {
            animation.startAnimation();
        }
    }

    public void resumeAnimation() {
        if (animation != null) {
            animation.resumeAnimation();
        }
    }

    // 尺寸未初始化时从view取宽高，返回是否可以绘制
    public boolean ensureSize() {
        if (viewWidth <= 0 || viewHeight <= 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            if (pageLoader != null && viewWidth > 0 && viewHeight > 0) {
                pageLoader.onSizeChanged(viewWidth, viewHeight);
            }
        }
        return ready && viewWidth > 0 && viewHeight > 0;
    }

    public void resetAnimation() {
        if (animation != null) {
            animation.setDirection(PageAnimation.Direction.NONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Aborts and releases the animation, then drops it; null-checked methods become no-ops
        // until setFlipMode builds a new one.
        super.onDetachedFromWindow();
        if (animation != null) {
            animation.abort();
            animation.release(true);
            animation = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 如果设置了animation则调用animation的draw方法
        if (animation != null) {
            animation.draw(canvas);
            // The loader's onScrollFinish is called on every frame drawn while the animation is
            // still running.
            if (!animation.isFinished()) {
                pageLoader.onScrollFinish();
            }
        }
    }

    // 尺寸变化监听
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The animation is not rebuilt here, and exceptions thrown by the loader's resize are
        // swallowed so that layout carries on.
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        ready = true;
        // 将当前的尺寸传递给pageLoader
        if (pageLoader != null) {
            try {
                pageLoader.onSizeChanged(w, h);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return handleTouch(event, false);
    }

    // 点击分发
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the current page is an ad, the whole event goes to the loader, and neither the
        // super handler nor handleTouch sees it.
        if (pageLoader.isCurrentAd()) {
            return pageLoader.dispatchTouch(event);
        }
        super.onTouchEvent(event);
        // 点击处理
        return handleTouch(event, false);
    }
    // 设置背景色
    public void setBgColor(int color) {
        bgColor = color;
    }

    /**
     * The mode is stored even before a size is known, but no animation is built until a later call
     * comes with a nonzero size. Mode 4 reads the page height from pageLoader, so the loader must
     * exist by then.
     */
    void setFlipMode(int flipMode) {
        this.flipMode = flipMode;
        if (viewWidth == 0 || viewHeight == 0) {
            return;
        }
        if (animation != null) {
            animation.release(false);
            animation = null;
        }
        // 根据模式确定当前的动画类型
        switch (this.flipMode) {
            case 0:
                animation = new NoneAnimation(viewWidth, viewHeight, this, animListener);
                break;

            case 4://仿真
                animation = new SimulationAnimation(viewWidth, viewHeight, 0, pageLoader.getPageHeight(), this, animListener);
                break;
            case 3://滚动
                animation = new ScrollAnimation(viewWidth, viewHeight, this, animListener);
                break;
            case 2:
                animation = new SlideAnimation(viewWidth, viewHeight, this, animListener);
                break;
            default:
                animation = new CoverAnimation(viewWidth, viewHeight, this, animListener);
        }
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Callbacks from this view to its host for copy mode, menu and page-turn events.
     */
    public interface TouchListener {
        void copyModeOpenListener(boolean isCopyTag);
        void showCopySelectView(ReadCopyCoordBean coord);
        boolean canEnterCopyMode();
        void hideCopySelectView();
        boolean onTouch();

        void cancel();

        // 中心点击
        void center();
        /**
         * 判定当前的menu是否展示
         * */
        boolean isMenuShow();
        boolean onTouchPage();
        // 触发上一页
        void prePage();

        // 触发下一页
        void nextPage();

        // 隐藏menu
        void hideMenu();
    }
}
