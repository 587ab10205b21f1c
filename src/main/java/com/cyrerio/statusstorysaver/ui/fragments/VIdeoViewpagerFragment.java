/*
 * Shows a single image or video from a list in a pager page. The list and index given to
 * newInstance go into static fields, so all instances share whichever list was passed last. On
 * resume the item comes from VideoViewActivity.pagerposition, and the static position is not read
 * here. An image is drawn into imgdesign through Glide with the video view hidden; any other type
 * hides imgdesign and plays the file in videoView. Playback stops in onPause, and EventBus
 * registration in onCreate is undone in onDestroy.
 */
package com.cyrerio.statusstorysaver.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.clockbyte.admobadapter.bannerads.AdmobBannerRecyclerAdapterWrapper;
import com.cyrerio.statusstorysaver.databinding.FragmentVideoViewpagerBinding;
import com.cyrerio.statusstorysaver.enummanager.FileType;
import com.cyrerio.statusstorysaver.model.LocalFile;
import com.cyrerio.statusstorysaver.ui.activity.MainActivity;
import com.cyrerio.statusstorysaver.ui.activity.VideoViewActivity;
import com.cyrerio.statusstorysaver.ui.adapter.StatusVideoAdapter;
import com.cyrerio.statusstorysaver.ui.base.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class VIdeoViewpagerFragment extends BaseFragment {
    /**
     * Created in onCreateView and used later by onPause and onResume.
     */
    FragmentVideoViewpagerBinding binding;
    Context context;
    StatusVideoAdapter statusVideoAdapter;
    ArrayList<LocalFile> videoFiles;
    AdmobBannerRecyclerAdapterWrapper adapterWrapper;

    String[] testDeviceIds = new String[]{"F5827CCE2B0E29231C1FABE8C2BE7A67",
            "F131SDDBC55B6A45A3A6A6EF6377EF8E",
            "WSDSDSDESDB6A45A3A6A6EF63S77EF8E",
            "F1212121ESDB6A45A3A6A6EF63S77EF8E",
            "ASDSADSSADSASDA45A3A6A6EF6377EF8E",
            "99866A0745F6225655C6BFC6DEFB7C3F",
            "1E18C8EF8412E71BC051696C0CD39AB9",
            "9907EDE7EC211068A41485CFE6E54FD1",
            "43F8C9D09D2A18AE4194C9606CD34BBD",
            "2211460B6B40A7F349F0AC767E6D2CB6",
            "B17FE51F94F4BDE89D2DF66874132E74",
            "727197021451B590D3DA977B1A6D7011",
            "5EBCE8A3FA8BDFD94F704D05D92C430A",
            "BBD662A26BD535F57C36B49190A01CDD",
            "E8B23B8E80759E5DB73ECE30A4EC1BE6",
            "258D30C2400A7C4C38527DBB2924076E",
            "79A4740B1AC1F345A9C9700D1077614F",
            "5F19AE752D7AA98A79BBA56149A37CE7",
            "8495431EE1D8C738AED694504891E16E"
    };

    public VIdeoViewpagerFragment() {
    }

    /**
     * Static, so every instance of this fragment reads the same list.
     */
    static ArrayList<LocalFile> allVideos = new ArrayList<>();
    static int position = 0;

    public static VIdeoViewpagerFragment newInstance(int currentItem, ArrayList<LocalFile> videoFile) {
        Log.e("VIdeoViewpaposition", currentItem + "");
        // Replaces the shared list for all instances, including any already in the pager.
        allVideos = videoFile;
        // Overwritten by each newInstance call and kept only in this static field, not in fragment
        // arguments.
        VIdeoViewpagerFragment.position = currentItem;
        return new VIdeoViewpagerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus accepts this subscriber because of the @Subscribe method below; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoViewpagerBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        // Logs the activity's current page index when the view is inflated.
        Log.e("playposition", VideoViewActivity.pagerposition + "");

        return binding.getRoot();
    }


    @Override
    public void onPause() {
        // The player is released here and rebuilt in onResume with a fresh path, so a video always
        // restarts from its beginning.
        binding.videoView.stopPlayback();
        super.onPause();
    }

    @Override
    public void onResume() {
        Log.e("playpositiononResume", VideoViewActivity.pagerposition + "");
        // VideoViewActivity.pagerposition must index into allVideos. The type check ignores case,
        // and every non-image type takes the video branch.
        if (allVideos.get(VideoViewActivity.pagerposition).getFileType().equalsIgnoreCase(FileType.IMAGE.getType())) {
            binding.videoView.setVisibility(View.GONE);
            // Until Glide finishes loading, the view shows the black placeholder.
            Glide.with(getActivity()).load(allVideos.get(VideoViewActivity.pagerposition).getFile())
                    .apply(new RequestOptions().centerCrop().placeholder(android.R.color.black).fitCenter())
                    .into(binding.imgdesign);

        } else {
            binding.imgdesign.setVisibility(View.GONE);
            // The path from getFile goes to the VideoView unchanged, and start begins playback.
            binding.videoView.setVideoPath(allVideos.get(VideoViewActivity.pagerposition).getFile());
            binding.videoView.start();
        }
        super.onResume();

    }

    @Override
    public void onAttach(Context context) {
        // Kept for the life of the attachment, assigned before super.onAttach runs.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionGranted(MainActivity event) {
        // Handles MainActivity events on the main thread by logging only.
        Timber.e("onPermissionGranted");
    }
}
