/*
 * Shows one social event in full and lets the viewer act on it: share it, edit or delete their own
 * event, set attendance, follow the organizer, and open attachments, the map or the organizer's
 * profile. onCreate first wires every listener and creates the view model and dialogs, then
 * loadEventFromIntent either fetches the event by id or takes the one the view model holds as
 * selected. Both paths end in setDataToViews, which fills the views and starts the asynchronous
 * follow-list and attendance loads. Most handlers read the shared event field, so they assume a
 * load has already set it. Editing passes the event through the view model, and onResume reads it
 * back.
 */
package com.bravalia.hindicalender.socialEvent;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.CalendarApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dana.socialevent.beens.Attachment;
import com.dana.socialevent.beens.ResponseEventAttendingStatus;
import com.dana.socialevent.beens.ResponseUserAttendingStatusBeen;
import com.dana.socialevent.beens.socialEventResponse.RequstBodyAttendingStatus;
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;
import com.bravalia.hindicalender.Utilis.DialogEventAttendingStatus;
import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.UiUtils;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.account.login.LoginActivity;
import com.bravalia.hindicalender.account.profile.ProfileViewActivity;
import com.bravalia.hindicalender.account.rest.user.FollowRequestBody;
import com.bravalia.hindicalender.account.rest.user.ResponseFollow;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.bravalia.hindicalender.dailyshare.network.rest.ResponseListner;
import com.bravalia.hindicalender.home.HelpDialog;
import com.bravalia.hindicalender.ui.events.FileAdapter;
import com.bravalia.hindicalender.ui.events.FileItem;
import com.panchang.gujaraticalender.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import callbacks.EventCallbacks;

import viewmodel.SocialEventViewModel;

import databinding.ActivityEventDetailBinding;

public class EventDetailActivity extends AppCompatActivity {

    /**
     * Generated data binding for the layout; every view this screen touches is reached through its
     * content member.
     */
    ActivityEventDetailBinding binding;
    SocialEventViewModel viewModel;
    /**
     * The event on screen. It is null until loadEventFromIntent, loadEvent or onResume assigns it,
     * and nearly every click handler dereferences it.
     */
    SocialEventResponeBeen event;
    ProgressDialog progressDialog;
    DialogEventAttendingStatus attendingStatusDialog;
    /**
     * Set to true when the edit screen is launched so that onResume re-reads the selected event
     * and redraws. onResume clears it so later resumes do not redraw again.
     */
    boolean isEditing = false;
    /**
     * Users the logged-in user follows, as returned by getFollowingList. loadFollowingList
     * replaces it on each reload, and updateFollowButtons searches it by id.
     */
    List<ResponseFollow> followingList;
    /**
     * Id from the "eventId" intent extra. It is null when the event came from the view model
     * instead. The share links prefer it over event._id.
     */
    String eventId;
    FileAdapter attachmentAdapter;
    /**
     * True while the full-screen image overlay covers the details. The back press and the
     * overlay's close button both read and clear it.
     */
    boolean isFullImageShown =false;
    /**
     * Query-string prefix placed after "?" in the shared deep link, so the id follows directly as
     * its value.
     */
    final String eventIdKey = "eventId=";
    /**
     * Cached result of isEventEnded(), which assigns this field on every call. setDataToViews
     * calls the method at the attendingStatusText step before reading the field, so the value is
     * current there.
     */
    boolean isEventEnded = false;

    @Override
    protected void attachBaseContext(Context base) {
        // Passes the base context through LocaleHelper.onAttach before the framework attaches it,
        // so whatever locale it applies is in place before any resource is read.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }

    @Override
    public void onBackPressed() {
        // While the image overlay is open, back only closes it and restores the details; a second
        // back press leaves the screen.
        if (isFullImageShown) {
            binding.content.fullImageLayout.setVisibility(View.GONE);
            binding.content.detailsLayout.setVisibility(View.VISIBLE);
            isFullImageShown = false;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_detail);
        // setupListeners must run before loadEventFromIntent because it creates viewModel, and the
        // fallback branch of loadEventFromIntent reads from it.
        setupListeners();
        loadEventFromIntent();

    }



    private void onBackClick(View  view) {
        finish();
    }

    /**
     * Hides the options panel, stores the event as the selected one in the view model and sets
     * isEditing. The editor receives only the "isEdit" flag through the intent, and onResume picks
     * up the selected event when the user comes back.
     */
    private void onEditEventClick(View view) {
        isEditing = true;
        binding.content.headerActionsLayout.setVisibility(View.VISIBLE);
        binding.content.editOptionsLayout.setVisibility(View.GONE);
        viewModel.setSelectedEvent(event);
        Log.e("checktogo",event.toString());
        Intent intent =new Intent(this,CreateSocialEventActivity.class);
        intent.putExtra("isEdit",isEditing);
        startActivity(intent);

    }

    /**
     * Closes the options panel before acting. The confirmation dialog opens only when the device
     * is online; deleteEvent checks connectivity again once the user confirms.
     */
    private void onDeleteClick(View view) {
        binding.content.headerActionsLayout.setVisibility(View.VISIBLE);
        binding.content.editOptionsLayout.setVisibility(View.GONE);
        if(Utils.isOnline(EventDetailActivity.this)) {
            showDeleteConfirmDialog(event._id);
        }else
            Toast.makeText(this.getApplicationContext(), this.getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();

    }

    private void onAttendClick(View view) {
        attendingStatusDialog.show();
    }

    private void onLocationClick(View view) {
        // Coordinates are read in [longitude, latitude] order: index 1 is passed as latitude and
        // index 0 as longitude.
        openMap(event.location.coordinates.get(1),event.location.coordinates.get(0));
    }

    private void onProfileClick(View view) {
        Intent intent= new Intent(this,ProfileViewActivity.class);
        // The profile screen receives the organizer's id under the key "userID".
        intent.putExtra("userID",event.usersId.get_id());
        startActivity(intent);
    }

    private void onEmailClick(View view) {
        Utils.sendMailToContact(this,event.getUsersId().getUserEmail());
    }

    /**
     * With an image URL, the share waits for Glide to deliver the bitmap and sends text plus
     * image. Its dates are reformatted from the server pattern, and the text ends with the
     * share_head string followed by the package name. Without an image it shares at once with no
     * bitmap, using the raw startDate and endDate strings and event.location instead of
     * event.address.
     */
    private void shareEventWithApp(View view) {
        //check for the image of the null
        if (event.imageURL != null) {
            // Glide decodes the bitmap asynchronously and calls onResourceReady later on the main
            // thread. No onLoadFailed is overridden, so when the image cannot be loaded nothing is
            // shared.
            Glide.with(this)
                    .asBitmap()
                    .load(event.imageURL)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            String startDate = null;
                            String endDate = null;
                            // Each date is converted separately. A missing startDate or endDate
                            // stays null and appears in the text as "null".
                            if (event!=null && event.startDate!=null) {
                                startDate = Utils.getDateStringWithFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","dd-MM-yyy",event.startDate);
                            }
                            if (event!=null && event.endDate!=null) {
                                endDate = Utils.getDateStringWithFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'","dd-MM-yyy",event.endDate);
                            }
                            if (resource != null) {
                                Utils.shareLink(EventDetailActivity.this,
                                        getString(R.string.event_share_head)+" : " + event.getTitle() + "\n\n"
                                                + getString(R.string.description) + " : " + event.getDescription() + "\n\n"
                                                + getString(R.string.startdate)+":"+startDate+"\n\n"+getString(R.string.endDate)+ " : " + endDate+ "\n\n"
                                                + getString(R.string.time)+":"+event.startTime+"-"+event.endTime+"\n\n"
                                                + getString(R.string.location) + ":" + event.address
                                                + "\n\n" + CalendarApplication.getInstance().getString(R.string.share_head) + "com.panchang.gujaraticalender"
                                        , resource);
                            } else {
                                Utils.shareLink(EventDetailActivity.this,
                                        getString(R.string.event_share_head)+" : " + event.getTitle() + "\n\n"
                                                + getString(R.string.description) + " : " + event.getDescription() + "\n\n"
                                                + getString(R.string.startdate)+":"+startDate+"\n\n"+getString(R.string.endDate)+ " : " + endDate+ "\n\n"
                                                + getString(R.string.time)+":"+event.startTime+"-"+event.endTime+"\n\n"
                                                + getString(R.string.location) + ":" + event.address
                                                + "\n\n" + CalendarApplication.getInstance().getString(R.string.share_head) + "com.panchang.gujaraticalender"
                                        , null);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

        } else {

            Utils.shareLink(EventDetailActivity.this,
                    getString(R.string.event_share_head)+" : " + event.getTitle() + "\n\n"
                            + event.getTitle() + " " + getString(R.string.description) + " : " + event.getDescription() + "\n\n"
                            + getString(R.string.startdate)+":"+event.startDate+"\n\n"+getString(R.string.endDate)+ " : " + event.endDate+ "\n\n"
                            + getString(R.string.time)+":"+event.startTime+"-"+event.endTime+"\n\n"
                            + getString(R.string.location) + ":" + event.location
                            + "\n\n" + CalendarApplication.getInstance().getString(R.string.share_head) + "com.panchang.gujaraticalender"
                    , null);


        }

    }

    /**
     * Works like shareEventWithApp, but the text ends with a deep link carrying the event id
     * instead of the app line. With an image, both dates are parsed in UTC and re-rendered with
     * Utils.getStringeByDateIst. Without one, the raw server date strings and event.location are
     * used.
     */
    private void shareEventWithLink (View view) {
        //check for the image of the null
        if (event.imageURL != null) {
            Glide.with(this)
                    .asBitmap()
                    .load(event.imageURL)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            String link = null ;
                            // Prefers the id that came with the intent and falls back to the
                            // loaded event's id. If both are null, link stays null and the text
                            // ends in "null".
                            if (eventId != null){
                                link =  ("gujaraticalendar.onelink.me/tGc1/t2q9wvtq"
                                        + "?" + eventIdKey + eventId).trim();

                            } else if (event._id != null){
                                link =  ("gujaraticalendar.onelink.me/tGc1/t2q9wvtq"
                                        + "?" + eventIdKey + event._id).trim();

                            }
                            String startDate = null;
                            String endDate = null;
                            if (event!=null && event.startDate!=null) {
                                // The 'Z' is quoted, so it is matched as a literal character; the
                                // formatter reads the text in UTC, the server's zone. If
                                // parsing throws ParseException, startDate and endDate stay null
                                // and are concatenated as the text "null".
                                SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
                                serverDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                                Date startDateData = null;
                                try {
                                    startDateData = serverDateFormat.parse(event.startDate);
                                    // Both dates are parsed inside one try block, so if endDate
                                    // fails to parse, the already parsed startDate is not used
                                    // either.
                                    Date endDateData = serverDateFormat.parse(event.endDate);
                                    startDate = Utils.getStringeByDateIst(startDateData,"dd-MMMM-yyyy");
                                    endDate = Utils.getStringeByDateIst(endDateData,"dd-MMMM-yyyy");

                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            }
                            if (resource != null) {
                                Utils.shareLink(EventDetailActivity.this,
                                        getString(R.string.event_share_head)+" : " + event.getTitle() + "\n\n"
                                                + getString(R.string.description) + " : " + event.getDescription() + "\n\n"
                                                + getString(R.string.startdate)+":"+startDate+"\n\n"+getString(R.string.endDate)+ " : " + endDate+ "\n\n"
                                                + getString(R.string.time)+":"+event.startTime+"-"+event.endTime+"\n\n"
                                                + getString(R.string.location) + ":" + event.address
                                                + "\n\n" + link
                                        , resource);
                            } else {
                                Utils.shareLink(EventDetailActivity.this,
                                        getString(R.string.event_share_head)+" : " + event.getTitle() + "\n\n"
                                                + getString(R.string.description) + " : " + event.getDescription() + "\n\n"
                                                + getString(R.string.startdate)+":"+startDate+"\n\n"+getString(R.string.endDate)+ " : " + endDate+ "\n\n"
                                                + getString(R.string.time)+":"+event.startTime+"-"+event.endTime+"\n\n"
                                                + getString(R.string.location) + ":" + event.address
                                                + "\n\n" + link
                                        , null);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                        }
                    });

        } else {

            // The no-image branch builds the same link synchronously and shares without waiting
            // for Glide.
            String link = null ;
            if (eventId != null){
                link =  ("gujaraticalendar.onelink.me/tGc1/t2q9wvtq"
                        + "?" + eventIdKey + eventId).trim();

            } else if (event._id != null){
                link =  ("gujaraticalendar.onelink.me/tGc1/t2q9wvtq"
                        + "?" + eventIdKey + event._id).trim();

            }
            Utils.shareLink(EventDetailActivity.this,
                    getString(R.string.event_share_head)+" : " + event.getTitle() + "\n\n"
                            + event.getTitle() + " " + getString(R.string.description) + " : " + event.getDescription() + "\n\n"
                            + getString(R.string.startdate)+":"+event.startDate+"\n\n"+getString(R.string.endDate)+ " : " + event.endDate+ "\n\n"
                            + getString(R.string.time)+":"+event.startTime+"-"+event.endTime+"\n\n"
                            + getString(R.string.location) + ":" + event.location+ "\n\n"
                            + link
                    , null);


        }

    }

    /**
     * Asks the system to view the attachment's URI with its MIME type. When no installed app
     * handles that type, the ActivityNotFoundException is only logged, and the user sees no
     * message.
     */
    private void openAttachment(FileItem file) {
        Log.e("updateAdapteronclick","in");
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(file.getUri(),file.getMimeType());
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("updateAdapteronclick","in : "+e.getLocalizedMessage());
        }
    }

    private void onDeleteConfirmed(String id, DialogInterface dialog, int which) {
        // Positive-button handler of the delete dialog. Only the id is used; deleteEvent re-checks
        // connectivity before calling the view model.
        deleteEvent(id);
    }

    private static void onDeleteCancelled(DialogInterface dialog, int which) {
        // Negative-button handler. Cancelling only dismisses the dialog and leaves the event
        // untouched.
        dialog.cancel();
    }


    /**
     * Fills every view from the event field, then starts the follow-list and attendance requests,
     * which update their buttons when the responses arrive. It runs after the first load and again
     * from onResume after editing, so the listeners it sets are replaced each time.
     */
    private void setDataToViews(boolean isFirstLoad) {
        Log.e("setDataToViews","in");
        binding.content.titleText.setText(event.getTitle());
        binding.content.titleText.setTextColor(ContextCompat.getColor(this,R.color.black));
        binding.content.descriptionText.setText(event.getDescription());
        binding.content.descriptionText.setTextColor(ContextCompat.getColor(this,R.color.black));
        if (event.getCategoryId() != null) {
            binding.content.categoryText.setText(event.getCategoryId().getCategoryName());
        }
        binding.content.categoryText.setTextColor(ContextCompat.getColor(this,R.color.black));
        binding.content.addressText.setText(event.getAddress2());
        binding.content.addressText.setTextColor(ContextCompat.getColor(this,R.color.black));
        // The same URL goes into both the thumbnail and the full-screen image, so opening the
        // overlay needs no new load. Without a URL, both show the bundled placeholder drawable.
        if(event.imageURL != null) {
            Glide.with(this).load(event.imageURL).into(binding.content.eventImage);
            Glide.with(this).load(event.imageURL).into(binding.content.fullImage);
        } else {

            Glide.with(this)
                    .load(ContextCompat.getDrawable(this, R.drawable.social_event_dummy))
                    .into(binding.content.eventImage);
            Glide.with(this)
                    .load(ContextCompat.getDrawable(this, R.drawable.social_event_dummy))
                    .into(binding.content.fullImage);
        }
        // The close button only acts while the overlay is open, which keeps the flag and the two
        // layouts consistent.
        binding.content.closeFullImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFullImageShown ) {
                    binding.content.fullImageLayout.setVisibility(View.GONE);
                    binding.content.detailsLayout.setVisibility(View.VISIBLE);
                    isFullImageShown = false;
                }
            }
        });

        StringBuilder dateText = new StringBuilder();
        // Server dates are parsed as UTC and rendered with Utils.getStringeByDateIst as "start -
        // end". The appends come only after both parses succeed, so if either date fails to parse,
        // the date view is set to an empty string.
        SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        serverDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date startDate = null;
        try {
            startDate = serverDateFormat.parse(event.startDate);
            Date endDate = serverDateFormat.parse(event.endDate);
            String formattedDate = Utils.getStringeByDateIst(startDate,"dd-MMMM-yyyy");
            String formattedDateEnd = Utils.getStringeByDateIst(endDate,"dd-MMMM-yyyy");
            dateText.append(formattedDate);
            dateText.append(" - ");
            dateText.append(formattedDateEnd);
            Log.e("datesafterchange",event.startDate+" "+event.endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        binding.content.dateText.setText(dateText.toString());
        binding.content.dateText.setTextColor(ContextCompat.getColor(this,R.color.black));
        // Times are shown exactly as stored, joined with " - ", without any parsing.
        binding.content.timeText.setText(event.startTime +" - "+ event.endTime);
        binding.content.timeText.setTextColor(ContextCompat.getColor(this,R.color.black));
        binding.content.privacyText.setText(event.isPrivate() ? getString(R.string.privates) : getString(R.string.publics));
        binding.content.privacyText.setTextColor(ContextCompat.getColor(this,R.color.black));

        // Each server attachment becomes a FileItem with a numeric type from getAttachmentType, a
        // parsed URI and the attachment id. event.attachments is iterated directly, so it must be
        // non-null.
        ArrayList<FileItem> fileItemsList=new ArrayList<>();
        Log.e("setdataviews : ","attachement size : "+event.attachments.size());
        for(Attachment attachment: event.attachments){
            FileItem file=new FileItem();
            Log.e("filetypeee", attachment.filetype);
            file.setType(getAttachmentType(attachment.filetype));
            file.setUri(Uri.parse(attachment.fileurl));
            file.setId(attachment._id);

            fileItemsList.add(file);
        }

        // The attachments section appears only when there is at least one item; otherwise it is
        // hidden.
        if (fileItemsList.size()>0) {
            setupAttachments(fileItemsList);
            binding.content.attachmentsLayout.setVisibility(View.VISIBLE);
        } else {
            binding.content.attachmentsLayout.setVisibility(View.GONE);
        }
        // Attendance can no longer be changed once the event has ended. This call also refreshes
        // the isEventEnded field read further down.
        binding.content.attendingStatusText.setEnabled(!isEventEnded());
        // The whole organizer section, including follow and attendance, is skipped when the event
        // has no organizer object.
        if (event.usersId != null) {
            loadFollowingList();
            if (event.usersId.getImageURL() != null) {
                Glide.with(this).load(event.usersId.getImageURL()).circleCrop().into(binding.content.organizerImage).clearOnDetach();
            }

            binding.content.organizerNameText.setText(event.usersId.getFirstName());
            // A verified VIP organizer gets the combined verified-VIP badge and the VIP badge, and
            // the plain verified badge is hidden. Otherwise each badge shows on its own flag.
            if (event.getUsersId().getIsVerified() && event.isVipUser()) {
                binding.content.verifiedBadge.setVisibility(View.GONE);
                binding.content.verifiedVipBadge.setVisibility(View.VISIBLE);
                binding.content.vipBadge.setVisibility(View.VISIBLE);
            }else {
                if (event.getUsersId().getIsVerified()) {
                    binding.content.verifiedBadge.setVisibility(View.VISIBLE);
                } else {
                    binding.content.verifiedBadge.setVisibility(View.GONE);
                }
                if (event.isVipUser()){
                    binding.content.vipBadge.setVisibility(View.VISIBLE);
                }else{
                    binding.content.vipBadge.setVisibility(View.GONE);
                }
            }
            // Mobile and email text are set only when non-empty, so otherwise the views keep
            // whatever text they already hold.
            if (event.getUsersId().getUserMob() != null && event.getUsersId().getUserMob().length() > 0) {
                binding.content.mobileText.setText(event.usersId.getUserMob());
            }

            if (event.getUsersId().getUserEmail() != null && event.getUsersId().getUserEmail().length() > 0) {
                binding.content.emailText.setText(event.usersId.getUserEmail());
                // The email button is hidden when the viewer is the organizer and when no email
                // exists, so users never mail themselves.
                if (!event.usersId.get_id().equals(Utils.getUserBeen().getUserId())) {
                    binding.content.emailButton.setVisibility(View.VISIBLE);
                }else  {
                    binding.content.emailButton.setVisibility(View.GONE);
                }

            } else {
                binding.content.emailButton.setVisibility(View.GONE);
            }


            // Edit, delete and the options button appear only for the organizer, and only before
            // the event's end time has passed.
            if (event.usersId.get_id().equals(Utils.getUserBeen().getUserId()) ) {
                if (!isEventEnded()) {
                    binding.content.moreOptionsButton.setVisibility(View.VISIBLE);
                    binding.content.editButton.setVisibility(View.VISIBLE);
                    binding.content.deleteButton.setVisibility(View.VISIBLE);
                }else{
                    binding.content.moreOptionsButton.setVisibility(View.GONE);
                    binding.content.editButton.setVisibility(View.GONE);
                    binding.content.deleteButton.setVisibility(View.GONE);
                }
            } else {
                binding.content.moreOptionsButton.setVisibility(View.GONE);
                binding.content.editButton.setVisibility(View.GONE);
                binding.content.deleteButton.setVisibility(View.GONE);
            }


            // Attendance is fetched only for a logged-in viewer who is not the organizer and only
            // before the event ends. For an ended event the status text says so instead. The
            // organizer and logged-out viewers see no attendance views at all.
            if (Utils.getUserBeen().getUserId() != null && !event.usersId.get_id().equals(Utils.getUserBeen().getUserId())) {
                if(!isEventEnded) {
                    loadAttendingStatus();
                }else {
                    binding.content.attendingStatusText.setText(getString(R.string.event_ended));
                }

            }else {
                binding.content.attendingStatusText.setVisibility(View.GONE);
                binding.content.attendingStatusLayout.setVisibility(View.GONE);
            }
        }
        // Tapping the thumbnail swaps the details for the full-screen overlay, and the back press
        // or the close button swaps them back.
        binding.content.eventImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFullImageShown = true;
                binding.content.fullImageLayout.setVisibility(View.VISIBLE);
                binding.content.detailsLayout.setVisibility(View.GONE);
            }
        });
        // Giving the overlay a listener makes it clickable, so taps on it do not reach the details
        // views underneath.
        binding.content.fullImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // swallows clicks on the full image overlay
            }
        });

    }



    /**
     * Classifies by substring, tested in this order: "mp4" gives 3, then "mp3" or "mpeg" gives 2,
     * then "jpg", "png" or "jpeg" gives 1, and anything else gives 0. For example, "video/mp4"
     * gives 3, "audio/mpeg" gives 2, "image/png" gives 1 and "application/pdf" gives 0. Because of
     * the order, "video/mpeg" also gives 2. A null mime throws.
     */
    private int getAttachmentType(String mime) {
        if(mime.trim().contains("mp4"))
            return 3;
        else if(mime.trim().contains("mp3") || mime.trim().contains("mpeg"))
            return 2;
        else if(mime.trim().contains("jpg") || mime.trim().contains("png")|| mime.trim().contains("jpeg"))
            return 1;

        else
            return 0;
    }

    private void setupAttachments(ArrayList<FileItem> fileItemArrayList) {
        Log.e("updateAdapter","in");
        Log.e("updateAdapter",""+fileItemArrayList.size());
        // A new adapter replaces any previous one on each redraw. Its item clicks go to
        // openAttachment, and the "detailspage" tag is passed through to FileAdapter.
        attachmentAdapter = new FileAdapter(this ,fileItemArrayList,item -> openAttachment(item),"detailspage"  );

        binding.content.attachmentsRecycler.setAdapter(attachmentAdapter);

    }

    private void loadEventFromIntent() {
        // With an "eventId" extra, the event is fetched from the server; a null value under that
        // key loads nothing and the screen stays unfilled. Without the extra, the view model's
        // selected event is shown at once and must already be set.
        if(getIntent().hasExtra("eventId")){
            eventId = getIntent().getStringExtra("eventId");
            if (eventId != null) {
                loadEvent();
            }

        }else {
            event = viewModel.getSelectedEvent();
            Log.e("checkingresponse",""+event.toString());
            setDataToViews(true);
        }
    }


    private void showHelpDialog(){
        new HelpDialog(EventDetailActivity.this);

    }

    private void setupListeners() {

        // The view model and both dialogs are created here, not in the field declarations, so this
        // method must run before any load or click.
        viewModel = new ViewModelProvider(this).get(SocialEventViewModel.class);
        // Logged-in users never see the login button, and guests never see the attendance layout.
        if (PreferenceUtills.getInstance(this).isLogin()) {
            binding.content.loginButton.setVisibility(View.GONE);

        } else {

            binding.content.attendingStatusLayout.setVisibility(View.GONE);
        }
        binding.content.loginButton.setOnClickListener(this::onLoginClick);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("please wait");
        progressDialog.setCancelable(false);
        // Choosing a status in this dialog calls updateAttendingStatus with the chosen status
        // string.
        attendingStatusDialog = new DialogEventAttendingStatus(this,this::updateAttendingStatus);
        binding.content.participantsButton.setOnClickListener(this::onParticipantsClick);
        binding.content.locationButton.setOnClickListener(this::onLocationClick);
        // The options button swaps the header actions for the edit options panel. The close
        // button, edit and delete each swap them back.
        binding.content.moreOptionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.content.headerActionsLayout.setVisibility(View.GONE);
                binding.content.editOptionsLayout.setVisibility(View.VISIBLE);
            }
        });
        binding.content.attendingStatusLayout.setOnClickListener(this::onAttendClick);
        binding.content.editButton.setOnClickListener(this::onEditEventClick);
        binding.content.closeOptionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.content.headerActionsLayout.setVisibility(View.VISIBLE);
                binding.content.editOptionsLayout.setVisibility(View.GONE);
            }
        });
        binding.content.deleteButton.setOnClickListener(this::onDeleteClick);
        binding.content.backButton.setOnClickListener(this::onBackClick);
        binding.content.shareLinkButton.setOnClickListener(this::shareEventWithLink);
        binding.content.shareAppButton.setOnClickListener(this::shareEventWithApp);
        binding.content.emailButton.setOnClickListener(this::onEmailClick);
        binding.content.organizerImage.setOnClickListener(this::onProfileClick);
        binding.content.copyMobileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the text currently shown in the view rather than the event field, so the
                // copy matches exactly what the user sees.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, binding.content.mobileText.getText());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }

        });
        binding.content.copyEmailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, binding.content.emailText.getText());
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }

        });
        // Both buttons send the same request through followUser. Which one is visible is decided
        // afterwards from the reloaded following list.
        binding.content.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followUser();
            }
        });
        binding.content.followingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                followUser();
            }
        });
        binding.content.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHelpDialog();
            }
        });

    }


    /**
     * Does nothing for a logged-out user. The progress dialog cannot be dismissed by the user and
     * blocks the screen until the callback closes it. On failure, the attendance views are hidden
     * entirely. On success, the returned status is shown only when it is non-empty.
     */
    private void updateAttendingStatus(String status) {
        if (Utils.getUserBeen().getUserId() != null) {
            progressDialog.show();
            RequstBodyAttendingStatus requstBodyAttendingStatus = new RequstBodyAttendingStatus();
            requstBodyAttendingStatus.setStatus(status);
            requstBodyAttendingStatus.setUsersId(Utils.getUserBeen().getUserId());
            requstBodyAttendingStatus.setEventId(event.get_id());
            viewModel.updateAttendingStatus(requstBodyAttendingStatus, new EventCallbacks.UpdateStatusCallback() {
                @Override
                public void onFailure() {
                    progressDialog.dismiss();
                    binding.content.attendingStatusText.setVisibility(View.GONE);
                    binding.content.attendingStatusLayout.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getString(R.string.somting_wrong), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(ResponseEventAttendingStatus responseEventAttendingStatus) {
                    if (responseEventAttendingStatus != null && !responseEventAttendingStatus.getStatus().isEmpty()) {
                        showAttendingStatus(responseEventAttendingStatus.getStatus());
                    }
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Makes both attendance views visible again, because an earlier failure may have hidden them.
     * UiUtils picks the layout background from the status text.
     */
    private void showAttendingStatus(String status) {
        binding.content.attendingStatusLayout.setVisibility(View.VISIBLE);
        binding.content.attendingStatusText.setVisibility(View.VISIBLE);
        binding.content.attendingStatusText.setText(status);
        UiUtils.setEventStatusLayoutBg(status,binding.content.attendingStatusLayout);
    }

    /**
     * hasEdit carries the edit button's visibility int (View.VISIBLE or View.GONE), which tells
     * the participants screen whether the viewer is the organizer of an event that has not ended.
     */
    private void onParticipantsClick(View view) {

        if(Utils.isOnline(EventDetailActivity.this)) {
            Log.e("hasEditvalue", "in");
            Log.e("hasEditvalue", binding.content.editButton.getVisibility() + " : ");
            startActivity(new Intent(this, EventParticipantsListActivity.class)
                    .putExtra("eventId", event._id)
                    .putExtra("hasEdit", binding.content.editButton.getVisibility())
                    .putExtra("userId",event.usersId.get_id()));
        }else
            Toast.makeText(this, this.getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();

    }




    private void showDeleteConfirmDialog(String id) {
        // The dialog is not cancelable, so the user must answer yes or no; back and outside taps
        // are ignored.
        AlertDialog.Builder alert_builder=new AlertDialog.Builder(this);
        alert_builder.setTitle(R.string.app_name);
        alert_builder.setIcon(R.mipmap.ic_launcher);
        alert_builder.setMessage(getString(R.string.delete_confirm)).setCancelable(false)
                .setPositiveButton(getString(R.string.lbl_yes),(dialog, which) -> onDeleteConfirmed(id, dialog, which))
                .setNegativeButton(getString(R.string.lbl_no),(dialog, which) -> onDeleteCancelled(dialog, which));
        AlertDialog alertDialog = alert_builder.create();
        alertDialog.show();
    }




    /**
     * On success the screen closes, because the event it shows no longer exists. On failure it
     * stays open with a toast.
     */
    private void deleteEvent(String id) {
        if(Utils.isOnline(EventDetailActivity.this)) {
            viewModel.deleteEvent(id, new EventCallbacks.DeleteCallback() {
                @Override
                public void onFailure() {
                    Toast.makeText(getApplicationContext(), "Failed to delete event\nTry after sometime", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess() {
                    Toast.makeText(getApplicationContext(), "Event deleted Successfully", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }else
            Toast.makeText(this.getApplicationContext(), this.getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();

    }




    /**
     * Runs from setDataToViews and after every follow request. Without a logged-in user, or when
     * the request fails, both follow buttons are hidden. On success, the list is stored first and
     * then the buttons are redrawn.
     */
    private void loadFollowingList() {
        if (Utils.getUserBeen().getUserId() != null) {
            viewModel.getFollowingList(Utils.getUserBeen().getUserId(), false, new ResponseListner<List<ResponseFollow>>() {
                @Override
                public void onSuccess(List<ResponseFollow> following) {
                    followingList = following;
                    updateFollowButtons();
                }

                @Override
                public void onFailure(Throwable e) {
                    binding.content.followButton.setVisibility(View.GONE);
                    binding.content.followingButton.setVisibility(View.GONE);
                }
            });
        } else {
            binding.content.followButton.setVisibility(View.GONE);
            binding.content.followingButton.setVisibility(View.GONE);
        }
    }

    /**
     * followingList must already be set; loadFollowingList assigns it right before calling this.
     * Organizers see neither button on their own event. Otherwise, the organizer's id is matched
     * against the list.
     */
    private void updateFollowButtons() {
        if (Utils.getUserBeen().getUserId() != null && event.usersId.get_id().equals(Utils.getUserBeen().getUserId())) {
            binding.content.followButton.setVisibility(View.GONE);
            binding.content.followingButton.setVisibility(View.GONE);
        } else {
            boolean isFollowing = false;
            // Linear search comparing the organizer's id with each followed user's id. It stops at
            // the first match.
            for (ResponseFollow followed : followingList) {
                if (followed.get_id().equals(event.usersId.get_id())) {
                    isFollowing = true;
                    break;
                }
            }
            if (isFollowing) {
                binding.content.followButton.setVisibility(View.GONE);
                binding.content.followingButton.setVisibility(View.VISIBLE);
            } else {
                binding.content.followButton.setVisibility(View.VISIBLE);
                binding.content.followingButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The follower is the logged-in user and the followee is the organizer. Whether the request
     * succeeds or fails, the progress dialog is closed and the following list is reloaded, so the
     * buttons follow the server's state.
     */
    private void followUser() {
        FollowRequestBody followRequestBody = new FollowRequestBody();
        followRequestBody.setFollowerId(Utils.getUserBeen().getUserId());
        followRequestBody.setFollowingId(event.usersId.get_id());
        progressDialog.show();
        viewModel.followUser(followRequestBody, new ResponseListner<List<UserBeeen>>() {

            @Override
            public void onSuccess(List<UserBeeen> response) {
                // The isShowing check avoids dismissing a dialog that is no longer visible.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
                loadFollowingList();
            }

            @Override
            public void onFailure(Throwable t) {
                if (t != null) {
                    Log.e("profiledfrag", t.getLocalizedMessage());
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();

                }
                loadFollowingList();
            }
        });
    }





    /**
     * Passes the id under the key "eventID" with a capital D. The value is null when the event
     * came from the view model. This screen finishes after launching login; the event stays the
     * selected one, so the screen that login opens afterwards finds it.
     */
    private void onLoginClick(View view) {
        viewModel.setSelectedEvent(event);
        Intent intent=new Intent(this, LoginActivity.class);
        intent.putExtra("isFromEvent",true);
        intent.putExtra("eventID",eventId);
        startActivity(intent);
        finish();
    }


    /**
     * Only the first element of the response is used, so the list must hold at least one event. On
     * failure the screen says so and closes, as it has no event to show.
     */
    private void loadEvent() {
        // The request uses the eventId field, which loadEventFromIntent has already checked to be
        // non-null.
        viewModel.getEventById(eventId, new EventCallbacks.LoadEventCallback() {
            @Override
            public void onFailure() {
                Toast.makeText(getApplicationContext(), getString(R.string.somting_wrong), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onSuccess(List<SocialEventResponeBeen> responseList) {
                event = responseList.get(0);
                setDataToViews(true);
            }
        });
    }

    /**
     * A null status leaves the attendance views as setDataToViews left them. A failure hides them.
     */
    private void loadAttendingStatus() {
        viewModel.getUserAttendingStatus(event._id, Utils.getUserBeen().getUserId(), new EventCallbacks.AttendingStatusCallback() {
            @Override
            public void onFailure() {
                binding.content.attendingStatusText.setVisibility(View.GONE);
                binding.content.attendingStatusLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ResponseUserAttendingStatusBeen responseEventAttendingStatus) {
                String status = responseEventAttendingStatus.userStatus;
                if (status != null)
                    showAttendingStatus(status);
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Redraws only after the edit screen was opened from here, using whatever event the view
        // model now holds as selected. The isFirstLoad argument is false for this redraw.
        if(isEditing) {
            event = viewModel.getSelectedEvent();
            setDataToViews(false);
            isEditing = false;
        }
    }

    /**
     * Builds a navigation URI from the two numbers, so lat 12.5 and lon 45.25 give
     * "google.navigation:q=12.5,45.25". The intent is limited to the package set on it.
     */
    public void openMap(double lat,double lon) {
        Uri gmmIntentUri = Uri.parse("google.navigation:q="+lat+","+lon);
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        startActivity(mapIntent);


    }
    /**
     * Takes the calendar day of endDate as parsed by Utils.getDateByStringIst and replaces its
     * hour and minute with the "HH:mm" parts of endTime. For example, "18:30" splits into 18 and
     * 30. Seconds and milliseconds keep the parsed date's values. The event has ended once the
     * current time is after that moment, and the result is also stored in the isEventEnded field.
     */
    private boolean isEventEnded(){
        Date endDate = Utils.getDateByStringIst(event.endDate);
        int hour = Integer.parseInt(event.endTime.split(":")[0]);
        int minute = Integer.parseInt(event.endTime.split(":")[1]);
        Calendar currentDate=Calendar.getInstance();
        Calendar endDateCal=Calendar.getInstance();
        endDateCal.setTime(endDate);
        endDateCal.set(endDateCal.get(Calendar.YEAR),endDateCal.get(Calendar.MONTH),endDateCal.get(Calendar.DAY_OF_MONTH),hour,minute);
        Log.e("srartdate", Utils.getStringByCalendar(currentDate,"yyyy-MMMM-dd hh:mm"));
        Log.e("ensddate", Utils.getStringByCalendar(endDateCal,"yyyy-MMMM-dd hh:mm"));
        return   isEventEnded = currentDate.after(endDateCal);
    }

}
