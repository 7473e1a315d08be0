package com.evveza.adreader.ui.bookdetail.bookdetail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.R;
import com.evveza.adreader.bean.book.Book;
import com.evveza.adreader.bean.book.BookDetailFull;

import app.ui.binding.BookDetailHeaderBinding;
import imageload.ImageLoader;

/**
 * The top of the book detail: cover, name, author, state and the VIP line.
 */
public class BookDetailHeaderFragment extends Fragment {

    public interface HeaderCallback {
        void onTagClick(String tag);

        String getTrace();
    }

    private BookDetailHeaderBinding binding;
    private HeaderCallback callback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof HeaderCallback) {
            callback = (HeaderCallback) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = BookDetailHeaderBinding.inflate(inflater, container, false);
        // Starts hidden so the VIP line stays off until setVipState(true) is called.
        binding.clVipGroup.setVisibility(View.GONE);
        binding.tvBookClassify.setOnClickListener(v -> {
            if (callback != null) {
                // Sends the label's current text, which is whatever bindHeader last set.
                callback.onTagClick(binding.tvBookClassify.getText().toString());
            }
        });
        return binding.getRoot();
    }

    public void bindHeader(BookDetailFull detail, String trace) {
        // A detail without a book is ignored, and the previous values stay on screen.
        if (binding == null || detail == null || detail.getBook() == null) return;
        Book book = detail.getBook();
        binding.tvBookName.setText(book.getBookName());
        binding.tvBookAuthor.setText(book.getAuthorName());
        // A fullFlag of 1 shows completed; any other value, including 0, shows serialize.
        binding.tvBookState.setText(book.getFullFlag() == 1 ? getString(R.string.completed) : getString(R.string.serialize));
        binding.tvBookClassify.setVisibility(TextUtils.isEmpty(book.getCopyrightName()) ? View.GONE : View.VISIBLE);
        binding.tvBookClassify.setText(book.getCopyrightName());
        ImageLoader.loadCover(getContext(), book.getBookPic(), binding.ivBookPic);
    }

    /**
     * The VIP line shows while the user is VIP.
     */
    public void setVipState(boolean isVip) {
        if (binding == null) return;
        binding.clVipGroup.setVisibility(isVip ? View.VISIBLE : View.GONE);
    }
}
