/*
 * Renders the book detail's body from a loaded BookDetailFull and keeps a row of up to four
 * recommended books. bindDetail fills the text, asks the host to adjust its app bar and loads
 * recommendations. The change button loads again, sending the ids already shown so that they are
 * excluded. Each reply is cut to four and handed to showRecommend through YYHandler's runOnUi;
 * that method replaces the adapter's list and records the new ids. A tapped recommendation builds
 * a BookDetailActivity intent in the same "book_id=…&trace=…" form that WebPageLoader parses, and
 * the host starts it.
 */
package com.evveza.adreader.ui.bookdetail.bookdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.Book;
import com.evveza.adreader.bean.book.BookDetailFull;
import com.evveza.adreader.service.api.BookApi;
import com.evveza.adreader.ui.bookdetail.BookDetailActivity;
import com.evveza.adreader.util.JsonUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.evveza.common.util.Util;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.BookDetailRecommendItemBinding;
import app.ui.binding.FragmentBookDetailBinding;
import imageload.ImageLoader;

/**
 * The body of the book detail: intro, chapter count and latest chapter, the last read chapter,
 * and the recommended books (code 28), which open their own detail.
 */
public class ContentFragment extends Fragment {
    private static final String ARG_BOOK_ID = "bookId";
    /**
     * Serves both as the grid's span count and as the most recommendations shown; a reply of 10
     * books shows 4 in one row.
     */
    private static final int RECOMMEND_SIZE = 4;

    public interface ContentCallback {
        void showChapters();

        void adjustAppBarHeight();

        void startIntent(Intent intent);

        void openBookDetail(int bookId);

        void reportEvent(int eventType, String action);

        String getTrace();
    }

    private FragmentBookDetailBinding binding;
    private ContentCallback callback;
    /**
     * Read from the arguments in onCreateView; an empty id stops loadRecommend.
     */
    private String bookId;
    /**
     * Read by the adapter and replaced only in showRecommend, which runs through runOnUi.
     */
    private final List<Book> recommendBooks = new ArrayList<>();
    private final RecommendAdapter recommendAdapter = new RecommendAdapter();
    /**
     * The ids of the recommendations shown, sent as ignoredIdList so "change" brings others.
     */
    private String shownIds = "";

    public static ContentFragment newInstance(String bookId) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BOOK_ID, bookId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ContentCallback) {
            callback = (ContentCallback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bookId = getArguments() == null ? "" : getArguments().getString(ARG_BOOK_ID, "");
        binding = FragmentBookDetailBinding.inflate(inflater, container, false);
        binding.recommendRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), RECOMMEND_SIZE));
        binding.recommendRecyclerView.setAdapter(recommendAdapter);
        binding.clUpdateGroup.setOnClickListener(v -> {
            if (callback != null) callback.showChapters();
        });
        // Hidden until setChapterOrder receives a positive order.
        binding.tvReadNext.setVisibility(View.GONE);
        binding.btnChangeRecommendList.setOnClickListener(v -> loadRecommend());
        return binding.getRoot();
    }

    public void bindDetail(BookDetailFull detail) {
        if (binding == null || detail == null || detail.getBook() == null) return;
        Book book = detail.getBook();
        // Falls back to the recommend text when the intro is empty.
        binding.tvIntro.setText(TextUtils.isEmpty(book.getIntro()) ? book.getRecommend() : book.getIntro());
        binding.tvBookState.setText(book.getFullFlag() == 1
                ? getString(R.string.end_count_chapter, String.valueOf(book.getChapterCount()))
                : getString(R.string.serialize_to_name, String.valueOf(book.getChapterCount())));
        binding.tvChapterUpdate.setText(book.getLatestChapterName());
        // Called after the texts are set, so the host sees the filled body when it adjusts.
        if (callback != null) callback.adjustAppBarHeight();
        // Every bindDetail loads a new set, excluding the books currently shown.
        loadRecommend();
    }

    /**
     * Shows the chapter the book was last read at; 0 or less hides the line.
     */
    public void setChapterOrder(int chapterOrder) {
        if (binding == null) return;
        if (chapterOrder <= 0) {
            binding.tvReadNext.setVisibility(View.GONE);
        } else {
            binding.tvReadNext.setVisibility(View.VISIBLE);
            binding.tvReadNext.setText(getString(R.string.top_read_to_chapter, String.valueOf(chapterOrder)));
        }
    }

    private void loadRecommend() {
        if (TextUtils.isEmpty(bookId)) return;
        BookApi.instance().getBookRecommendList(Util.getApp(), bookId, "", shownIds, "", new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // Non-zero codes, unparsable data and failures all leave the current
                // recommendations unchanged.
                if (response.getCode() != 0) return;
                RecommendList data = JsonUtil.fromJson(response.getData(), RecommendList.class);
                if (data == null || data.list == null) return;
                List<Book> books = data.list.subList(0, Math.min(RECOMMEND_SIZE, data.list.size()));
                // subList is a view of the parsed list, so it is copied before being posted to the
                // UI thread.
                YYHandler.getInstance().runOnUi(() -> showRecommend(new ArrayList<>(books)));
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    private void showRecommend(List<Book> books) {
        // A reply that arrives after the view is gone is dropped.
        if (binding == null) return;
        recommendBooks.clear();
        recommendBooks.addAll(books);
        StringBuilder ids = new StringBuilder();
        for (Book book : books) {
            if (ids.length() > 0) ids.append(',');
            ids.append(book.getId());
        }
        // Example: books 7, 9 and 12 give "7,9,12". An empty result gives "", so the next change
        // excludes nothing.
        shownIds = ids.toString();
        // An empty result hides the heading but still clears the grid.
        binding.tvRecommend.setVisibility(books.isEmpty() ? View.GONE : View.VISIBLE);
        recommendAdapter.notifyDataSetChanged();
    }

    private void onRecommendClick(Book book) {
        if (callback == null || getActivity() == null) return;
        Intent intent = new Intent(getActivity(), BookDetailActivity.class);
        // Example: book id 55 gives "book_id=55&trace=" followed by the encoded trace.
        // WebPageLoader.setParams splits this back, maps book_id to bookId and decodes the trace.
        intent.putExtra(BookDetailActivity.KEY_BOOK_INFO, BookDetailActivity.URL_KEY_BOOK_ID + "=" + book.getId()
                + "&" + BookDetailActivity.KEY_TRACE + "=" + JsonUtil.encode(callback.getTrace()));
        callback.startIntent(intent);
        callback.reportEvent(BookDetailActivity.EVENT_TYPE_3, BookDetailActivity.ACTION_CLICK);
    }

    /**
     * Only the list field of the reply's data is read.
     */
    private static class RecommendList {
        List<Book> list;
    }

    private class RecommendAdapter extends RecyclerView.Adapter<RecommendHolder> {
        @NonNull
        @Override
        public RecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecommendHolder(BookDetailRecommendItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecommendHolder holder, int position) {
            Book book = recommendBooks.get(position);
            holder.binding.bookName.setText(book.getBookName());
            ImageLoader.loadCover(holder.itemView.getContext(), book.getBookPic(), holder.binding.bookPic);
            // The click listener is set on every bind, so it always holds the book now at this
            // position.
            holder.itemView.setOnClickListener(v -> onRecommendClick(book));
        }

        @Override
        public int getItemCount() {
            return recommendBooks.size();
        }
    }

    private static class RecommendHolder extends RecyclerView.ViewHolder {
        final BookDetailRecommendItemBinding binding;

        RecommendHolder(BookDetailRecommendItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
