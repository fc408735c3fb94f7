/*
 * Renders one home-page row: a category header plus the first three videos of a
 * HomePageGridItemBean. bind stores the item, picks a category icon by id, sets the category name
 * and fills video slots 0, 1 and 2. HomePageListItemView_ wires the click handlers. Those handlers
 * read the stored item at tap time and start either a video detail screen or the category detail
 * screen.
 */
package tv.ralvenor.android.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvenor.video.R;
import com.squareup.picasso.Picasso;

import tv.ralvenor.android.Category;
import tv.ralvenor.android.Video;
import tv.ralvenor.android.activities.VideoCategoryDetailActivity_;
import tv.ralvenor.android.activities.VideoDetailActivity_;
import tv.ralvenor.android.bean.HomePageGridItemBean;

public class HomePageListItemView extends LinearLayout {

    TextView categoryText;

    ImageView categoryImage;

    View video1Layout;
    View video2Layout;
    View video3Layout;
    View video4Layout;
    View video5Layout;
    View video6Layout;


    ImageView movieImage1;
    TextView movieNameText1;

    TextView movieActorText1;

    TextView movieAreaText1;

    ImageView movieImage2;
    TextView movieNameText2;

    TextView movieActorText2;

    TextView movieAreaText2;

    ImageView movieImage3;
    TextView movieNameText3;

    TextView movieActorText3;

    TextView movieAreaText3;

    ImageView movieImage4;
    TextView movieNameText4;

    TextView movieActorText4;

    TextView movieAreaText4;

    ImageView movieImage5;
    TextView movieNameText5;

    TextView movieActorText5;

    TextView movieAreaText5;

    ImageView movieImage6;
    TextView movieNameText6;

    TextView movieActorText6;

    TextView movieAreaText6;

    /**
     * Does nothing when videoAt(0) returns null. openSecondVideo and openThirdVideo do the same
     * for positions 1 and 2.
     */
    void openFirstVideo() {
        Video video = videoAt(0);
        if(video != null) {
            VideoDetailActivity_.intentBuilder(context).video(video).start();
        }
    }

    void openSecondVideo() {
        Video video = videoAt(1);
        if(video != null) {
            VideoDetailActivity_.intentBuilder(context).video(video).start();
        }
    }

    void openThirdVideo() {
        Video video = videoAt(2);
        if(video != null) {
            VideoDetailActivity_.intentBuilder(context).video(video).start();
        }
    }

    /**
     * Uses the category of the last bound item. gridItem must be non-null here, or the call
     * throws.
     */
    void openCategory() {
        VideoCategoryDetailActivity_.builder(context).setCategory(gridItem.getCategory()).start();
    }


    /**
     * Stored so the open* methods can start activities from it.
     */
    Context context;

    HomePageGridItemBean gridItem;

    public HomePageListItemView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns null when the list entry at pos is null or that entry has no video. pos must be
     * below the size of getMovIds(), because List.get throws IndexOutOfBoundsException otherwise.
     */
    private Video videoAt(int pos) {
        if(gridItem.getMovIds().get(pos) == null) {
            return null;
        }
        Video video = gridItem.getMovIds().get(pos).getVideo();
        if(video == null) {
            return null;
        }
        return video;
    }

    /**
     * Chooses the set of views for pos. There is no default branch, so any pos other than 0, 1 or
     * 2 changes nothing. When the video is null, a fixed message replaces the name and the other
     * two texts are cleared. The image is not touched, so it keeps whatever it showed before.
     */
    private void setVideoUI(int pos) {
        Video video = videoAt(pos);

        switch(pos) {
            case 0:
                if(video != null) {
                    movieNameText1.setText(video.getTitle());
                    movieActorText1.setText(video.getActor());
                    movieAreaText1.setText(video.getDirector());
                    // The empty-string concatenation turns getPic() into a String before it is
                    // handed to Picasso.
                    Picasso.get().load("" + video.getPic()).placeholder(R.drawable.placeholder).into(movieImage1);
                }else {
                    // This fixed message is shown in place of a title when the slot has no video.
                    movieNameText1.setText("视频不存在");
                    movieActorText1.setText("");
                    movieAreaText1.setText("");
                }

                break;

            case 1:

                if(video != null) {
                    movieNameText2.setText(video.getTitle());
                    movieActorText2.setText(video.getActor());
                    movieAreaText2.setText(video.getDirector());
                    Picasso.get().load("" + video.getPic()).placeholder(R.drawable.placeholder).into(movieImage2);
                }else {
                    movieNameText2.setText("视频不存在");
                    movieActorText2.setText("");
                    movieAreaText2.setText("");
                }
                break;

            case 2:

                if(video != null) {
                    movieNameText3.setText(video.getTitle());
                    movieActorText3.setText(video.getActor());
                    movieAreaText3.setText(video.getDirector());
                    Picasso.get().load("" + video.getPic()).placeholder(R.drawable.placeholder).into(movieImage3);
                }else {
                    movieNameText3.setText("视频不存在");
                    movieActorText3.setText("");
                    movieAreaText3.setText("");
                }
                break;

        }
    }

    /**
     * gridItem is assigned before any check, so taps use this item even when the method returns
     * early. For a null item, fewer than three entries or a null category, nothing is redrawn and
     * the views keep their earlier content. For example, an item with two entries stores the item
     * and leaves every view as it was. Checking for null before calling size() prevents a
     * NullPointerException.
     */
    public void bind(HomePageGridItemBean item) {
        this.gridItem = item;
        if(item == null  || item.getMovIds().size() < 3) {
            return;
        }
        Category category = item.getCategory();
        if(category == null) {
            return;
        }

        // Each listed id sets its own drawable. Any other id leaves categoryImage unchanged, so a
        // reused row keeps the previous category's icon.
        if(category.getId() == 133) {
            categoryImage.setImageResource(R.drawable.btn_picture_11);
        }else if(category.getId() == 22) {
            categoryImage.setImageResource(R.drawable.btn_picture_14);
        } else if(category.getId() == 34) {
            categoryImage.setImageResource(R.drawable.btn_picture_17);
        } else if(category.getId() == 24) {
            categoryImage.setImageResource(R.drawable.btn_picture_16);
        } else if(category.getId() == 42) {
            categoryImage.setImageResource(R.drawable.btn_picture_12);
        } else if(category.getId() == 21) {
            categoryImage.setImageResource(R.drawable.btn_picture_13);
        } else if(category.getId() == 26) {
            categoryImage.setImageResource(R.drawable.btn_picture_15);
        } else if(category.getId() == 23) {
            categoryImage.setImageResource(R.drawable.btn_picture_18);
        } else if(category.getId() == 25) {
            categoryImage.setImageResource(R.drawable.btn_picture_19);
        } else if(category.getId() == 277) {
            categoryImage.setImageResource(R.drawable.ic_microvideo_2);
        } else if(category.getId() == 205) {
            categoryImage.setImageResource(R.drawable.ic_says_2);
        } else if(category.getId() == 290) {
            categoryImage.setImageResource(R.drawable.btn_picture_10_small_svg);
        }

        categoryText.setText(category.getCategory());

        // Fills exactly the first three slots, which the size check above guarantees exist.
        setVideoUI(0);
        setVideoUI(1);
        setVideoUI(2);
    }
}
