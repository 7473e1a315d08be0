/*
 * Loads the cloud shelf page by page and deletes books from it through CloudyBookShelfApi, handing
 * results to a CloudyShelfView. loadShelf keeps a one-based page counter that it shares with its
 * callbacks: a refresh resets it to 1, a load-more advances it, and a failed load-more can step it
 * back. A failed delete is shown as a toast by the presenter itself, and only a successful one
 * reaches the view. release drops the view so that late responses are ignored, and cancels
 * requests stored under the presenter's string key.
 */
package com.evveza.adreader.ui.readhistory;

import android.content.Context;
import android.widget.Toast;

import com.evveza.adreader.bean.cloudyShelf.QueryCloudyShelfBean;
import com.evveza.adreader.service.api.CloudyBookShelfApi;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

public class CloudyShelfPresenterImpl implements CloudyShelfContract.CloudyShelfPresenter {
    private CloudyShelfContract.CloudyShelfView view;
    /**
     * One-based index of the last page requested. Both loadShelf and its failure callback read and
     * write it.
     */
    private int currentPage = 1;

    public CloudyShelfPresenterImpl(CloudyShelfContract.CloudyShelfView view) {
        this.view = view;
    }

    @Override
    public void loadShelf(Context context, int type, boolean isRefresh) {
        // The counter moves before the request is sent; a failed load-more steps it back so the
        // next call asks for the same page again.
        if (isRefresh) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        // Records this call's page so the callbacks can tell whether a later loadShelf has moved
        // the counter since.
        int requestPage = currentPage;
        CloudyBookShelfApi.instance().queryCloudyShelf(currentPage, type, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                try {
                    // A response that arrives after release finds the view null and is dropped.
                    if (view == null) {
                        return;
                    }
                    // A non-zero code ends as onLoadSuccess with a null list and hasMore false,
                    // not as onLoadFailure.
                    if (response.getCode() == 0) {
                        QueryCloudyShelfBean data = JsonUtil.fromJson(response.getData(), QueryCloudyShelfBean.class);
                        // Missing or empty data is passed on as a null list.
                        if (data == null || data.getList() == null || data.getList().size() == 0) {
                            view.onLoadSuccess(null, isRefresh, false);
                        } else {
                            // type is the page size: a full page means more may follow, a
                            // shorter one is the last.
                            if (view != null)
                                view.onLoadSuccess(data.getList(), isRefresh, data.getList().size() >= type);
                        }
                    } else {
                        view.onLoadSuccess(null, isRefresh, false);
                    }
                } catch (Exception e) {
                    // A parse or view-callback exception is only printed. The view then gets no
                    // callback for this page, and the counter stays advanced.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // Steps back only for a load-more, and only if no newer call has moved the
                // counter. For example, if page 3 fails while currentPage is still 3, the counter
                // goes back to 2 and the next load-more asks for 3 again.
                if (!isRefresh && currentPage == requestPage) {
                    currentPage--;
                }
                // The failure counts as a refresh exactly when the failed page was 1.
                if (view != null)
                    view.onLoadFailure(code, error, requestPage == 1);
            }
        });
    }

    @Override
    public void deleteShelfBook(Context context, String bookId) {
        CloudyBookShelfApi.instance().deleteCloudyShelf(context, bookId, new ApiListener() {
            // Both helpers show the same toast. This one is used for transport failures, and the
            // next for a non-zero response code.
            private static void showDeleteFailure(Context context) {
                ToastUtil.show(context, "删除失败，请重试", Toast.LENGTH_SHORT);
            }

            private static void showDeleteFailureRetry(Context context) {
                ToastUtil.show(context, "删除失败，请重试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onResponse(ApiResponse response) {
                if (view == null) {
                    return;
                }
                if (response.getCode() == 0) {
                    view.onDeleteSuccess();
                } else {
                    // The toast goes through YYHandler's runOnUi rather than being shown directly
                    // from the callback.
                    YYHandler.getInstance().runOnUi(() -> showDeleteFailureRetry(context));
                }
            }

            @Override
            public void onFailure(int code, String error) {
                // There is no view check here, so the toast still shows after release, using the
                // context passed to deleteShelfBook.
                YYHandler.getInstance().runOnUi(() -> showDeleteFailure(context));
            }
        });
    }

    @Override
    public void release() {
        if (view != null) {
            // Once the view is null, any callback that still arrives returns early.
            view = null;
        }
        HttpEngine.getInstance().cancel(String.valueOf(this));//当presenter销毁时，取消该presenter内所有网络请求
    }
}
