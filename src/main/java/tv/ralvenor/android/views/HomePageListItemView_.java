/*
 * Wires HomePageListItemView to the item_video_list_header layout. Code creates it through build,
 * which inflates the layout and binds views right away. onViewChanged assigns all category, slot,
 * image and text fields. It attaches a tap handler to the category name and to the first three
 * video slots only.
 */
package tv.ralvenor.android.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvenor.video.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HomePageListItemView_
    extends HomePageListItemView
    implements HasViews, OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public HomePageListItemView_(Context context) {
        super(context);
        initInjection();
    }

    /**
     * A view made in code never gets the framework's onFinishInflate call, so build calls it
     * directly. The returned view is therefore inflated and bound. Creating it with the bare
     * constructor would leave every view field null.
     */
    public static HomePageListItemView build(Context context) {
        HomePageListItemView_ view = new HomePageListItemView_(context);
        view.onFinishInflate();
        return view;
    }

    /**
     * Registers this view on its own notifier, then restores the previous notifier so other views
     * being built are unaffected.
     */
    private void initInjection() {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    /**
     * Any missing id leaves the matching field null. Only the listener attachments below check for
     * null. setVideoUI and bind call the fields directly.
     */
    @Override
    public void onViewChanged(HasViews finder) {
        this.categoryText = ((TextView) finder.internalFindViewById(R.id.categoryText));
        this.categoryImage = ((ImageView) finder.internalFindViewById(R.id.categoryImage));
        this.video1Layout = finder.internalFindViewById(R.id.video1);
        this.video2Layout = finder.internalFindViewById(R.id.video2);
        this.video3Layout = finder.internalFindViewById(R.id.video3);
        this.video4Layout = finder.internalFindViewById(R.id.video4);
        this.video5Layout = finder.internalFindViewById(R.id.video5);
        this.video6Layout = finder.internalFindViewById(R.id.video6);
        this.movieImage1 = ((ImageView) finder.internalFindViewById(R.id.movImage1));
        this.movieNameText1 = ((TextView) finder.internalFindViewById(R.id.movNameText1));
        this.movieActorText1 = ((TextView) finder.internalFindViewById(R.id.movActorText1));
        this.movieAreaText1 = ((TextView) finder.internalFindViewById(R.id.movAreaText1));
        this.movieImage2 = ((ImageView) finder.internalFindViewById(R.id.movImage2));
        this.movieNameText2 = ((TextView) finder.internalFindViewById(R.id.movNameText2));
        this.movieActorText2 = ((TextView) finder.internalFindViewById(R.id.movActorText2));
        this.movieAreaText2 = ((TextView) finder.internalFindViewById(R.id.movAreaText2));
        this.movieImage3 = ((ImageView) finder.internalFindViewById(R.id.movImage3));
        this.movieNameText3 = ((TextView) finder.internalFindViewById(R.id.movNameText3));
        this.movieActorText3 = ((TextView) finder.internalFindViewById(R.id.movActorText3));
        this.movieAreaText3 = ((TextView) finder.internalFindViewById(R.id.movAreaText3));
        this.movieImage4 = ((ImageView) finder.internalFindViewById(R.id.movImage4));
        this.movieNameText4 = ((TextView) finder.internalFindViewById(R.id.movNameText4));
        this.movieActorText4 = ((TextView) finder.internalFindViewById(R.id.movActorText4));
        this.movieAreaText4 = ((TextView) finder.internalFindViewById(R.id.movAreaText4));
        this.movieImage5 = ((ImageView) finder.internalFindViewById(R.id.movImage5));
        this.movieNameText5 = ((TextView) finder.internalFindViewById(R.id.movNameText5));
        this.movieActorText5 = ((TextView) finder.internalFindViewById(R.id.movActorText5));
        this.movieAreaText5 = ((TextView) finder.internalFindViewById(R.id.movAreaText5));
        this.movieImage6 = ((ImageView) finder.internalFindViewById(R.id.movImage6));
        this.movieNameText6 = ((TextView) finder.internalFindViewById(R.id.movNameText6));
        this.movieActorText6 = ((TextView) finder.internalFindViewById(R.id.movActorText6));
        this.movieAreaText6 = ((TextView) finder.internalFindViewById(R.id.movAreaText6));
        // The field is copied into a local and null-checked before a listener is attached. The
        // slot layouts below use the same pattern.
        TextView textView = categoryText;
        if (textView!= null) {
            textView.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePageListItemView_.this.openCategory();
                }

            });
        }
        // This local shadows the field of the same name. Both refer to the same view.
        View video1Layout = this.video1Layout;
        if (video1Layout!= null) {
            video1Layout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePageListItemView_.this.openFirstVideo();
                }

            });
        }
        View video2Layout = this.video2Layout;
        if (video2Layout!= null) {
            video2Layout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePageListItemView_.this.openSecondVideo();
                }

            });
        }
        View video3Layout = this.video3Layout;
        if (video3Layout!= null) {
            video3Layout.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    HomePageListItemView_.this.openThirdVideo();
                }

            });
        }
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag makes a repeated call, including the explicit one from build, a no-op
        // apart from the superclass call.
        if (!inflated) {
            inflated = true;
            LinearLayout.inflate(getContext(), R.layout.item_video_list_header, this);
            injectionHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public< T extends View > T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
