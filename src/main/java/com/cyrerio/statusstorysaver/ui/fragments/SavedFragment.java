/*
 * Shows the saved images and videos in a three-column grid and reloads the list on every resume
 * and on each swipe-to-refresh. fetchMediaList reads saved images and then saved videos on an io
 * thread. It replaces the contents of the shared StatusData.AllSavedStatus list with the combined
 * result and passes that list to the main thread, where the adapter, progress layout, empty view
 * and refresh spinner are updated. The observer uses binding and statusSavedAdapter, so
 * onCreateView must run before any fetch; calling it from onResume keeps that order. EventBus
 * registration in onCreate is paired with unregistration in onDestroy, where the pending load is
 * also disposed.
 */
package com.cyrerio.statusstorysaver.ui.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clockbyte.admobadapter.bannerads.AdmobBannerRecyclerAdapterWrapper;
import com.cyrerio.statusstorysaver.databinding.FragmentSavedBinding;
import com.cyrerio.statusstorysaver.model.LocalFile;
import com.cyrerio.statusstorysaver.ui.activity.MainActivity;
import com.cyrerio.statusstorysaver.ui.adapter.StatusSavedAdapter;
import com.cyrerio.statusstorysaver.ui.base.BaseFragment;
import com.cyrerio.statusstorysaver.util.AppContext;
import com.cyrerio.statusstorysaver.util.StatusData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SavedFragment extends BaseFragment {

    FragmentSavedBinding binding;
    /**
     * Captured in onAttach, which runs before onCreateView, so it is already set when the adapter
     * is built there.
     */
    Context context;
    StatusSavedAdapter statusSavedAdapter;
    /**
     * Each call to fetchMediaList overwrites this, and onDestroy disposes whichever subscription
     * is stored at that moment.
     */
    Disposable fetchImageDisposable;
    /**
     * The list last delivered to the main thread; it is the same instance that was handed to the
     * adapter.
     */
    ArrayList<LocalFile> savedFiles;
    AdmobBannerRecyclerAdapterWrapper adapterWrapper;
    String[] testDeviceIds = {"F5827CCE2B0E29231C1FABE8C2BE7A67", "F131SDDBC55B6A45A3A6A6EF6377EF8E", "WSDSDSDESDB6A45A3A6A6EF63S77EF8E", "F1212121ESDB6A45A3A6A6EF63S77EF8E", "ASDSADSSADSASDA45A3A6A6EF6377EF8E",
            "99866A0745F6225655C6BFC6DEFB7C3F", "1E18C8EF8412E71BC051696C0CD39AB9", "9907EDE7EC211068A41485CFE6E54FD1", "43F8C9D09D2A18AE4194C9606CD34BBD", "2211460B6B40A7F349F0AC767E6D2CB6",
            "727197021451B590D3DA977B1A6D7011", "5EBCE8A3FA8BDFD94F704D05D92C430A", "BBD662A26BD535F57C36B49190A01CDD", "B17FE51F94F4BDE89D2DF66874132E74", "E8B23B8E80759E5DB73ECE30A4EC1BE6",
            "258D30C2400A7C4C38527DBB2924076E", "79A4740B1AC1F345A9C9700D1077614F", "5F19AE752D7AA98A79BBA56149A37CE7", "8495431EE1D8C738AED694504891E16E"};

    public SavedFragment() {
        Log.e("StatusSavedAdapter", "SavedFragment");
    }

    public static SavedFragment newInstance() {
        SavedFragment fragment = new SavedFragment();
        Log.e("StatusSavedAdapter", "newInstance");
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("StatusSavedAdapter", "onCreate");
        // greenrobot EventBus rejects a subscriber with no @Subscribe method, so
        // onPermissionGranted is what makes this call valid.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSavedBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        statusSavedAdapter = new StatusSavedAdapter(context);
        Log.e("StatusSavedAdapter", "StatusSavedAdapter");
        // Three columns that fill row by row, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        binding.rvSaved.setLayoutManager(gridLayoutManager);
        binding.rvSaved.setAdapter(statusSavedAdapter);
        // Spacing is given in raw pixels, not dp, so the gap looks smaller on denser screens.
        binding.rvSaved.addItemDecoration(new RecyclerViewItemDecorator(5));
        // Pull-to-refresh runs the same load, and the spinner is stopped in the success or error
        // path of the subscription.
        binding.swipeRefreshLayout.setOnRefreshListener(this::fetchMediaList);
        return binding.getRoot();
    }

    public void fetchMediaList() {
        try {
            // The source emits at most one list; a failure in either read skips the emission and
            // is sent to the error consumer instead.
            fetchImageDisposable = Observable.create(emitter -> {
                try {
                    ArrayList<LocalFile> arrayList = new ArrayList<>();
                    // Images are added first, then videos, so every image comes before every video
                    // in the grid; a null or empty result adds nothing.
                    ArrayList<LocalFile> statusImages = StatusData.getSavedImages(AppContext.getInstance().getContext());
                    if (null != statusImages && !statusImages.isEmpty()) {
                        arrayList.addAll(statusImages);
                    }
                    ArrayList<LocalFile> statusVideos = StatusData.getSavedVideo(AppContext.getInstance().getContext());
                    if (null != statusVideos && !statusVideos.isEmpty()) {
                        arrayList.addAll(statusVideos);
                    }
                    // The shared static list is cleared and refilled on the io thread before the
                    // list is emitted, so other readers see the new contents first.
                    StatusData.AllSavedStatus.clear();
                    StatusData.AllSavedStatus.addAll(arrayList);
                    emitter.onNext(arrayList);
                } catch (Throwable e) {
                    Timber.e("Catch Called : " + e.getLocalizedMessage());
                    emitter.onError(e);
                }
                // After onError, the create emitter is disposed and this onComplete has no effect;
                // on success it ends the stream after the single list.
                emitter.onComplete();
            }).subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    doOnError(throwable -> Timber.e("doOnError: " + throwable.getLocalizedMessage())).
                    doOnNext(o -> {
                        // The cast holds because the only value this source emits is the ArrayList
                        // built above.
                        ArrayList<LocalFile> savedFiles = (ArrayList<LocalFile>) o;
                        statusSavedAdapter.setVideos(savedFiles);
                        binding.flProgressLayout.setVisibility(View.GONE);
                        // The empty view appears only when there are no images and no videos.
                        binding.txtEmptyView.setVisibility(savedFiles.isEmpty() ? View.VISIBLE : View.GONE);
                        binding.swipeRefreshLayout.setRefreshing(false);
                        SavedFragment.this.savedFiles = savedFiles;
                    }).
                    doOnComplete(() -> Timber.e("doOnComplete: ")).subscribe(o -> {
                    }, throwable -> {
                        // A failed read clears the spinners and keeps the grid as it was.
                        binding.flProgressLayout.setVisibility(View.GONE);
                        binding.swipeRefreshLayout.setRefreshing(false);
                    });
        } catch (Exception ex) {
            // This catches only exceptions thrown while the chain is built; errors inside the
            // chain reach the error consumer above.
            ex.printStackTrace();
        }
    }


    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        // Running the fetch on every resume picks up files saved while the fragment was not
        // visible.
        fetchMediaList();
        super.onResume();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionGranted(MainActivity event) {
        Timber.e("onPermissionGranted");
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        // Disposing stops a pending result from reaching the observer, which would otherwise touch
        // binding after the fragment is destroyed.
        if (fetchImageDisposable != null) {
            fetchImageDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Spacing for the saved grid. Every cell gets a spaceInPixels right gap, and every item except
     * position 0 gets a spaceInPixels top gap. In the first row of three, position 0 has top 0 and
     * positions 1 and 2 have top spaceInPixels.
     */
    public class RecyclerViewItemDecorator extends RecyclerView.ItemDecoration {
        private int spaceInPixels;

        public RecyclerViewItemDecorator(int spaceInPixels) {
            this.spaceInPixels = spaceInPixels;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = 0;
            } else {
                outRect.top = spaceInPixels;
            }
            // Left and bottom stay 0, so horizontal gaps come only from each cell's right offset
            // and vertical gaps only from the top offset.
            outRect.left = 0;
            outRect.right = spaceInPixels;
            outRect.bottom = 0;
        }
    }

}
