/*
 * Home header view for a returning signed-in user: it inflates its layout, shows greeting, name,
 * phone and a notification count, and forwards the two button clicks to listeners the screen
 * supplies. Setting the name also loads the avatar, reading the user id and avatar data from the
 * shared SessionManager. The avatar comes from a remote URL when one is set, else from a saved
 * file under the app's avatar folder, else from a fixed-name .jpg, else the launcher icon. The
 * guide and close images share one guide listener through CloseClickListener and
 * GuideClickListener.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.UIV3TextView;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3Button;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.wiget.button.UIV3ButtonOutline;
import com.brivinia.soft.vn.smartdealer.R;

import app.config.WalletSdkConfig;
import app.session.SessionManager;
import app.util.PaymentHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class UIv3HomeReLoggedIn extends RelativeLayout
{
    public UIV3TextView helloText;
    public UIV3TextView nameText;
    public UIV3TextView phoneText;
    public UIV3Notification notification;

    public UIV3Button loggedInButton;
    public UIV3ButtonOutline loggedOutButton;
    public ImageView avatarImage,guideImage,closeImage;

    public RelativeLayout supportContainer;
    /**
     * Field initializers run after the RelativeLayout super constructor returns, so getContext()
     * is already set when the session is fetched here.
     */
    public SessionManager userSession = SessionManager.getInstance(getContext());

    public UIv3HomeReLoggedIn(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as root attaches the layout's children to this view, so the lookups below
        // find them inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.uiv3_home_re_logg_in, this);

        helloText = (UIV3TextView) view.findViewById(R.id.text_hello);
        nameText = (UIV3TextView) view.findViewById(R.id.text_name);
        phoneText = (UIV3TextView) view.findViewById(R.id.text_phone_number);
        notification = (UIV3Notification) view.findViewById(R.id.notification);

        loggedInButton = (UIV3Button) view.findViewById(R.id.button_logged_in);
        loggedOutButton = (UIV3ButtonOutline) view.findViewById(R.id.button_logged_out);

        loggedInButton.setEnabledState(true,true);
        loggedOutButton.updateState(true,true);

        avatarImage = (ImageView) view.findViewById(R.id.image_avatar);
        guideImage = (ImageView) view.findViewById(R.id.imageGuideReloggIn);
        closeImage = (ImageView) view.findViewById(R.id.imageCloseReloggIn);

        supportContainer = (RelativeLayout) view.findViewById(R.id.supportContainer);

        // When the SDK config has autoSync on, the support container is removed from layout (GONE,
        // not just invisible) and its content is not shown.
        if(WalletSdkConfig.instance.autoSync)
        {
            supportContainer.setVisibility(GONE);
        }

    }

    public void setHelloText(String text)
    {
        helloText.setText(text);
    }

    /**
     * Besides the name, this resets the greeting to a fixed Vietnamese text and refreshes the
     * avatar, so callers must set the name after the session holds the current avatar data.
     */
    public void setTextname(String text)
    {
        nameText.setText(text);
        setHelloText("VNPT Pay xin chào");

        // One radius in pixels is used by every avatar branch below, so all sources render with
        // the same rounded corners.
        int cornerRadius = getContext().getResources().getDimensionPixelSize(R.dimen.dimen_6dp);
        // Prefer the remote avatar URL; otherwise fall back to a locally stored avatar file
        if(userSession.getAvatarUrl() != null && !userSession.getAvatarUrl().equals(""))
        {
            Glide.with(getContext())
                    .load(userSession.getAvatarUrl())
                    .transform(new RoundedCorners(cornerRadius))
                    .placeholder(R.mipmap.sdk_ic_launcher)
                    .into(avatarImage);
        }
        else
        {
            // The user id is the key for the per-user avatar folder and for the session's
            // saved-avatar lookups.
            String mPhone = userSession.getUserId() ;
            if(userSession.isAvatarSaved(mPhone))
            {
                StringBuilder builder = new StringBuilder();
                // The path is the storage directory path, then the avatar folder and user id, then
                // a slash and the file name the session stored for this user.
                PaymentHelper.appendStorageDirPath(builder,"/", "FENBENO/Avatar","/",mPhone );
                String userAvatarFilePath = builder.append("/").append(userSession.getAvatarExternalPath(mPhone)).toString();

                // Memory and disk caching are both turned off so a new avatar written to the same
                // path is shown instead of a cached earlier image.
                Glide.with(this)
                        .load(userAvatarFilePath)
                        .transform(new CenterCrop(),new RoundedCorners(cornerRadius))
                        .placeholder(R.mipmap.sdk_ic_launcher).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(avatarImage);
            }
            else
            {
                StringBuilder builder = new StringBuilder();
                PaymentHelper.appendStorageDirPath(builder,"/", "FENBENO/Avatar","/",mPhone );
                // Here ".jpg" is appended directly to the user id segment, giving a single file
                // named after the id rather than a file inside the id folder.
                String userAvatarFilePath = builder.append(".jpg").toString();
                // decodeFile returns null when the file is missing or cannot be decoded, which
                // sends control to the launcher-icon branch.
                Bitmap bitmap = BitmapFactory.decodeFile(userAvatarFilePath);

                if(bitmap != null)
                {
                    Glide.with(this).load(bitmap)
                            .transform(new CenterCrop(),new RoundedCorners(cornerRadius))
                            .placeholder(R.mipmap.sdk_ic_launcher)
                            .into(avatarImage);
                }
                else
                {
                    avatarImage.setImageResource(R.mipmap.sdk_ic_launcher);
                }
            }
        }
    }

    public void setTextPhoneNumber(String text)
    {
        phoneText.setText(text);
    }

    public void setNotificationNumber(int i_num)
    {
        notification.setNoti(i_num);
    }

    public void setLogInClick(View.OnClickListener listener)
    {
        loggedInButton.setOnClickListener(listener);
    }

    public void setLogOutClick(View.OnClickListener onClickListener)
    {
        loggedOutButton.setOnClickListener(onClickListener);
    }


    /**
     * The same listener is wrapped twice: a tap on the close image calls its primary action and a
     * tap on the guide image calls its secondary action.
     */
    public void setGuideFunctionClick(UIV3HomeLoggIned.GuideFunctionListener functionListener)
    {
        this.closeImage.setOnClickListener(new CloseClickListener(functionListener));
        this.guideImage.setOnClickListener(new GuideClickListener(functionListener));
    }
}
