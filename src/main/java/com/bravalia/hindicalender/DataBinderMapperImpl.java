/*
 * Maps Android layout resource ids to data-binding objects built over a view. A static
 * SparseIntArray turns each R.layout id into a dense index from 1 to 236. getDataBinder looks the
 * id up, requires a non-null tag on the view, and splits the index into blocks of fifty so that
 * one of five private helpers can check the tag against the one expected string and construct the
 * matching binding class. Ids missing from the table give null, while a table layout whose tag is
 * null or different throws. collectDependencies hands back mappers from other packages, and the
 * tag-to-id and BR-name lookups are passed on to the databinding LayoutTags and BR classes.
 */
package com.bravalia.hindicalender;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.panchang.gujaraticalender.R;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityAboutProfileBindingImpl;
import databinding.ActivityAboutRashiBindingImpl;
import databinding.ActivityAboutYouPreBuyBindingImpl;
import databinding.ActivityAddProfileBindingImpl;
import databinding.ActivityAddProfileKnowAboutBindingImpl;
import databinding.ActivityBharathCalendarShopBindingImpl;
import databinding.ActivityCitySelectionBindingImpl;
import databinding.ActivityContactsListBindingImpl;
import databinding.ActivityCreateCheckListBindingImpl;
import databinding.ActivityCreateEventBindingImpl;
import databinding.ActivityCreateHolidayBindingImpl;
import databinding.ActivityCreateNotesBindingImpl;
import databinding.ActivityCreateSocialEventBindingImpl;
import databinding.ActivityDownloadedPdfactivityBindingImpl;
import databinding.ActivityEditProfileBindingImpl;
import databinding.ActivityEventDetailBindingImpl;
import databinding.ActivityFollowersBindingImpl;
import databinding.ActivityHoroscopeDoshaBindingImpl;
import databinding.ActivityHoroscopeTabBindingImpl;
import databinding.ActivityInvitePeopleBindingImpl;
import databinding.ActivityKundaliBindingImpl;
import databinding.ActivityKundaliPdfpreBuyBindingImpl;
import databinding.ActivityKundaliPdfsampleBindingImpl;
import databinding.ActivityLoginBindingImpl;
import databinding.ActivityMantraBindingImpl;
import databinding.ActivityMatchProfileBindingImpl;
import databinding.ActivityPanchangShareBindingImpl;
import databinding.ActivityParticipantsListBindingImpl;
import databinding.ActivityPersonalDataBindingImpl;
import databinding.ActivityPhoneBookBindingImpl;
import databinding.ActivityPhoneLoginBindingImpl;
import databinding.ActivityPlaceSearchBindingImpl;
import databinding.ActivityProBindingImpl;
import databinding.ActivityProfileListingBindingImpl;
import databinding.ActivityProfileViewBindingImpl;
import databinding.ActivityQuestionaireBindingImpl;
import databinding.ActivitySearchBindingImpl;
import databinding.ActivitySelectCityBindingImpl;
import databinding.ActivitySelfEventsListingBindingImpl;
import databinding.ActivitySettingsBindingImpl;
import databinding.ActivityShopBindingImpl;
import databinding.ActivitySocialCategoryListBindingImpl;
import databinding.ActivitySocialCategoryListingBindingImpl;
import databinding.ActivitySubsriptionBindingImpl;
import databinding.ActivitySuggestedAccountsBindingImpl;
import databinding.ActivitySuggestionBindingImpl;
import databinding.ActivityTranslationHelpBindingImpl;
import databinding.ActivityWeatherBindingImpl;
import databinding.ActivityYoutubePlayerBindingImpl;
import databinding.AdLayoutBindingImpl;
import databinding.ArticleCategoriesBindingImpl;
import databinding.BakthiListItemBindingImpl;
import databinding.BakthiListLayoutMainBindingImpl;
import databinding.BakthiListTopDealsBindingImpl;
import databinding.BottomNavMusicControllerBindingImpl;
import databinding.CalendarFastingLayoutBindingImpl;
import databinding.CalendarHolidayLayoutBindingImpl;
import databinding.CalendarPageTabLayoutBindingImpl;
import databinding.CalendarTabFestLayoutBindingImpl;
import databinding.CalendarTabHolidaysLayoutBindingImpl;
import databinding.CalendarToolBarBindingImpl;
import databinding.CalenderGridItemBlankBindingImpl;
import databinding.CalenderGridItemLayoutBindingImpl;
import databinding.CategoriesBindingImpl;
import databinding.CategoryArticlesBindingImpl;
import databinding.CategoryHeadBindingImpl;
import databinding.ChogadiyaItemBindingImpl;
import databinding.ChogadiyaLayoutMainBindingImpl;
import databinding.ChogadiyaMainItemBindingImpl;
import databinding.ChogadiyaTabBindingImpl;
import databinding.CityDialogBindingImpl;
import databinding.CompletedContestItemBindingImpl;
import databinding.ContactBindingImpl;
import databinding.ContentHoroscopeTabBindingImpl;
import databinding.DiscountDialogBindingImpl;
import databinding.EmojiLayoutBindingImpl;
import databinding.EventPrivacyDailogLayoutBindingImpl;
import databinding.ExitBottomFeaturesPramoteBindingImpl;
import databinding.ExitBottomFeaturesPramoteMatrimonyBindingImpl;
import databinding.FestivalDailystatusGridlayoutBindingImpl;
import databinding.FestivalMusiclistLayoutBindingImpl;
import databinding.FestivalUpcomingfestivalLayoutBindingImpl;
import databinding.FestivalsLayoutBindingImpl;
import databinding.FragmentFestivalsBindingImpl;
import databinding.FragmentArticleBindingImpl;
import databinding.FragmentArticleCategoryListBindingImpl;
import databinding.FragmentArticleDetailFragementBindingImpl;
import databinding.FragmentAscendentReportBindingImpl;
import databinding.FragmentAshtaKootBindingImpl;
import databinding.FragmentBakthiStoreBindingImpl;
import databinding.FragmentBasicGemSuggestionBindingImpl;
import databinding.FragmentBirthDetailsBindingImpl;
import databinding.FragmentCalendarBindingImpl;
import databinding.FragmentChecklistsBindingImpl;
import databinding.FragmentChogadiyaBindingImpl;
import databinding.FragmentChooseProfilesBindingImpl;
import databinding.FragmentContastsBindingImpl;
import databinding.FragmentContestWinnerBindingImpl;
import databinding.FragmentDateZoomBindingImpl;
import databinding.FragmentEventsBindingImpl;
import databinding.FragmentExploreSocialEventsBindingImpl;
import databinding.FragmentFestivalDetailBindingImpl;
import databinding.FragmentFestivalMusicListFragementBindingImpl;
import databinding.FragmentGodListBindingImpl;
import databinding.FragmentHolidayBindingImpl;
import databinding.FragmentHolidaysBindingImpl;
import databinding.FragmentHoroscopeBindingImpl;
import databinding.FragmentKalaSarpaDoshaBindingImpl;
import databinding.FragmentKundaliDashBoardBindingImpl;
import databinding.FragmentKundaliPdfDownloadBindingImpl;
import databinding.FragmentMainBindingImpl;
import databinding.FragmentMangalikaBindingImpl;
import databinding.FragmentMantraBindingImpl;
import databinding.FragmentMatchAstroDetailsBindingImpl;
import databinding.FragmentMatchDashKootBindingImpl;
import databinding.FragmentMatchDetailsBindingImpl;
import databinding.FragmentMatchMakingBindingImpl;
import databinding.FragmentMatchMangalikBindingImpl;
import databinding.FragmentMatchPercentageBindingImpl;
import databinding.FragmentMatchProfileBindingImpl;
import databinding.FragmentMatchReportBindingImpl;
import databinding.FragmentMonthViewBindingImpl;
import databinding.FragmentMusicListBhajanBindingImpl;
import databinding.FragmentNotesBindingImpl;
import databinding.FragmentNumericTableBindingImpl;
import databinding.FragmentObstructionsBindingImpl;
import databinding.FragmentPanchangSubBindingImpl;
import databinding.FragmentPanchangamBindingImpl;
import databinding.FragmentPapaSamayamBindingImpl;
import databinding.FragmentParticipantsBindingImpl;
import databinding.FragmentPartnerReportBindingImpl;
import databinding.FragmentPitraDoshaBindingImpl;
import databinding.FragmentPlayerControllerBindingImpl;
import databinding.FragmentPlaylistItemBindingImpl;
import databinding.FragmentPoojaSuggestionBindingImpl;
import databinding.FragmentProfileBindingImpl;
import databinding.FragmentProfileSelectionBindingImpl;
import databinding.FragmentRudrakshaSuggestionBindingImpl;
import databinding.FragmentSadhesatiCurrentStatusBindingImpl;
import databinding.FragmentSadhesatiLifeDetailsBindingImpl;
import databinding.FragmentSadhesatiRemedisBindingImpl;
import databinding.FragmentShubMuhuruthBindingImpl;
import databinding.FragmentSimpleReportBindingImpl;
import databinding.FragmentSingleWeekViewBindingImpl;
import databinding.FragmentVideoPlayerBindingImpl;
import databinding.FragmentWeekViewBindingImpl;
import databinding.FragmentYoutubePlaylistBindingImpl;
import databinding.GodListGridItemBindingImpl;
import databinding.GridNativeAdLayoutBindingImpl;
import databinding.HelpDialogBindingImpl;
import databinding.HolidayCardLayoutBindingImpl;
import databinding.HomeActivityBindingImpl;
import databinding.HoroscopeLayoutMainBindingImpl;
import databinding.HoroscopeRadiobuttonLayoutBindingImpl;
import databinding.ItemAttachBindingImpl;
import databinding.ItemCheckListBindingImpl;
import databinding.ItemChecklistHomeBindingImpl;
import databinding.ItemChecklistItemBindingImpl;
import databinding.ItemCitySelectionBindingImpl;
import databinding.ItemEntityGridPopupBindingImpl;
import databinding.ItemEventHomeBindingImpl;
import databinding.ItemExploreEventsBindingImpl;
import databinding.ItemExploreEventsFilterBindingImpl;
import databinding.ItemExploreFeaturedEventMainBindingImpl;
import databinding.ItemExploreSocialEventPostBindingImpl;
import databinding.ItemExploreTopBindingImpl;
import databinding.ItemExploreUpcomingEventBindingImpl;
import databinding.ItemFeaturedEventListingBindingImpl;
import databinding.ItemFeaturedEventsBindingImpl;
import databinding.ItemFollowProfileBindingImpl;
import databinding.ItemHolidayHomeBindingImpl;
import databinding.ItemHomeENCHBindingImpl;
import databinding.ItemHomeSocialEventCreateBindingImpl;
import databinding.ItemHomeSocialEventExploreBindingImpl;
import databinding.ItemNeedHelpMenuBindingImpl;
import databinding.ItemNewlyAddedArticlesBindingImpl;
import databinding.ItemNotesHomeBindingImpl;
import databinding.ItemParticipantsBindingImpl;
import databinding.ItemPdfDownloadBindingImpl;
import databinding.ItemProfileSocialEventListingBindingImpl;
import databinding.ItemProfileSuggestedAccountsBindingImpl;
import databinding.ItemProfileSuggestedPeopleBindingImpl;
import databinding.ItemProfileviewEventsBindingImpl;
import databinding.ItemProfileviewProfileDataBindingImpl;
import databinding.ItemSearchUserBindingImpl;
import databinding.ItemSocialEventListingBindingImpl;
import databinding.KundaliHeadBindingImpl;
import databinding.KundaliPdfMainBindingImpl;
import databinding.LayoutBannerSliderBindingImpl;
import databinding.LayoutDateZoomBindingImpl;
import databinding.LayoutExploreFeaturedEventsBindingImpl;
import databinding.LayoutExploreUpcomingEventsBindingImpl;
import databinding.LayoutProgressBarBindingImpl;
import databinding.LayoutToolbarBindingImpl;
import databinding.LyItemSocialEventBasicBindingImpl;
import databinding.LySocialEventDetailItemBindingImpl;
import databinding.MainContentLayoutBindingImpl;
import databinding.MainFaturesLayoutBindingImpl;
import databinding.MainHeadBindingImpl;
import databinding.MantraItemLayoutBindingImpl;
import databinding.MantraListItemBindingImpl;
import databinding.MusicGodListLayoutMainBindingImpl;
import databinding.NavHeaderMainBindingImpl;
import databinding.NewlyAddedArticlesMainBindingImpl;
import databinding.PanchangKalaLayoutMainBindingImpl;
import databinding.PanchangLayoutMainBindingImpl;
import databinding.PanchangShareBottomSheetBindingImpl;
import databinding.PanchangSliderItemBindingImpl;
import databinding.PanchangSliderItem2BindingImpl;
import databinding.PanchangSliderItem3BindingImpl;
import databinding.PanchangSubRecycleItemBindingImpl;
import databinding.PanchangSubRecycleItemSubBindingImpl;
import databinding.PapasyamBindingImpl;
import databinding.ParticipantItemBindingImpl;
import databinding.PlaceSearchItemBindingImpl;
import databinding.PlaylistCardBindingImpl;
import databinding.PlaylistItemCardBindingImpl;
import databinding.PlaylistTopCardBindingImpl;
import databinding.PoojaSuggestionBindingImpl;
import databinding.PrivacyDailogLayoutBindingImpl;
import databinding.ProfileLayoutEventsBindingImpl;
import databinding.ProfileLayoutUserInfoBindingImpl;
import databinding.ProfileSearchItemBindingImpl;
import databinding.Rate5LayoutBindingImpl;
import databinding.RelatedArticleLayoutBindingImpl;
import databinding.RemoveEmojiLayoutBindingImpl;
import databinding.RunningContestItemBindingImpl;
import databinding.RvRatingFeedbackBindingImpl;
import databinding.ShareGridItemBindingImpl;
import databinding.ShubItemLayoutBindingImpl;
import databinding.ShubTabListLayoutBindingImpl;
import databinding.SocailCategoryItemBindingImpl;
import databinding.UpcomingContestItemBindingImpl;
import databinding.WeatherHourItemBindingImpl;
import databinding.WeekGridItemLayoutBindingImpl;
import databinding.WinnerItemBindingImpl;

/**
 * Subclass of androidx's DataBinderMapper with no instance fields. Every method reads only the
 * static table, delegates to static lookups, or builds fresh objects, so separate instances behave
 * identically and no call depends on an earlier one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are the dense index 1..236 that the switches below
     * dispatch on. The initial capacity of 236 equals the number of put calls in the static block,
     * so the array does not need to grow while it is filled. No entry maps to 0, because
     * SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as "not a layout of
     * this mapper".
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(236);

    static {
        // Indices run from 1 upward with no gaps. A new layout needs an unused positive index and
        // a matching case in the helper for its block of fifty; otherwise getDataBinder returns
        // null for it. The R class used here is the one imported from
        // com.panchang.gujaraticalender, not one in this class's own package.
        layoutIds.put(R.layout.activity_about_profile, 1);
        layoutIds.put(R.layout.activity_about_rashi, 2);
        layoutIds.put(R.layout.activity_about_you_pre_buy, 3);
        layoutIds.put(R.layout.activity_add_profile, 4);
        layoutIds.put(R.layout.activity_add_profile_know_about, 5);
        layoutIds.put(R.layout.activity_bharath_calendar_shop, 6);
        layoutIds.put(R.layout.activity_city_selection, 7);
        layoutIds.put(R.layout.activity_contacts_list, 8);
        layoutIds.put(R.layout.activity_create_check_list, 9);
        layoutIds.put(R.layout.activity_create_event, 10);
        layoutIds.put(R.layout.activity_create_holiday, 11);
        layoutIds.put(R.layout.activity_create_notes, 12);
        layoutIds.put(R.layout.activity_create_social_event, 13);
        layoutIds.put(R.layout.activity_downloaded_pdfactivity, 14);
        layoutIds.put(R.layout.activity_edit_profile, 15);
        layoutIds.put(R.layout.activity_event_detail, 16);
        layoutIds.put(R.layout.activity_followers, 17);
        layoutIds.put(R.layout.activity_horoscope_dosha, 18);
        layoutIds.put(R.layout.activity_horoscope_tab, 19);
        layoutIds.put(R.layout.activity_invite_people, 20);
        layoutIds.put(R.layout.activity_kundali, 21);
        layoutIds.put(R.layout.activity_kundali_pdfpre_buy, 22);
        layoutIds.put(R.layout.activity_kundali_pdfsample, 23);
        layoutIds.put(R.layout.activity_login, 24);
        layoutIds.put(R.layout.activity_mantra, 25);
        layoutIds.put(R.layout.activity_match_profile, 26);
        layoutIds.put(R.layout.activity_panchang_share, 27);
        layoutIds.put(R.layout.activity_participants_list, 28);
        layoutIds.put(R.layout.activity_personal_data, 29);
        layoutIds.put(R.layout.activity_phone_book, 30);
        layoutIds.put(R.layout.activity_phone_login, 31);
        layoutIds.put(R.layout.activity_place_search, 32);
        layoutIds.put(R.layout.activity_pro, 33);
        layoutIds.put(R.layout.activity_profile_listing, 34);
        layoutIds.put(R.layout.activity_profile_view, 35);
        layoutIds.put(R.layout.activity_questionaire, 36);
        layoutIds.put(R.layout.activity_search, 37);
        layoutIds.put(R.layout.activity_select_city, 38);
        layoutIds.put(R.layout.activity_self_events_listing, 39);
        layoutIds.put(R.layout.activity_settings, 40);
        layoutIds.put(R.layout.activity_shop, 41);
        layoutIds.put(R.layout.activity_social_category_list, 42);
        layoutIds.put(R.layout.activity_social_category_listing, 43);
        layoutIds.put(R.layout.activity_subsription, 44);
        layoutIds.put(R.layout.activity_suggested_accounts, 45);
        layoutIds.put(R.layout.activity_suggestion, 46);
        layoutIds.put(R.layout.activity_translation_help, 47);
        layoutIds.put(R.layout.activity_weather, 48);
        layoutIds.put(R.layout.activity_youtube_player, 49);
        // ad_layout takes 50, the last index of the first block: (50 - 1) / 50 = 0, so
        // bindLayouts1To50 binds it.
        layoutIds.put(R.layout.ad_layout, 50);
        // article_categories takes 51, the first index of the second block: (51 - 1) / 50 = 1, so
        // bindLayouts51To100 binds it.
        layoutIds.put(R.layout.article_categories, 51);
        layoutIds.put(R.layout.bakthi_list_item, 52);
        layoutIds.put(R.layout.bakthi_list_layout_main, 53);
        layoutIds.put(R.layout.bakthi_list_top_deals, 54);
        layoutIds.put(R.layout.bottom_nav_music_controller, 55);
        layoutIds.put(R.layout.calendar_fasting_layout, 56);
        layoutIds.put(R.layout.calendar_holiday_layout, 57);
        layoutIds.put(R.layout.calendar_page_tab_layout, 58);
        layoutIds.put(R.layout.calendar_tab_fest_layout, 59);
        layoutIds.put(R.layout.calendar_tab_holidays_layout, 60);
        layoutIds.put(R.layout.calendar_tool_bar, 61);
        layoutIds.put(R.layout.calender_grid_item_blank, 62);
        layoutIds.put(R.layout.calender_grid_item_layout, 63);
        layoutIds.put(R.layout.categories, 64);
        layoutIds.put(R.layout.category_articles, 65);
        layoutIds.put(R.layout.category_head, 66);
        layoutIds.put(R.layout.chogadiya_item, 67);
        layoutIds.put(R.layout.chogadiya_layout_main, 68);
        layoutIds.put(R.layout.chogadiya_main_item, 69);
        layoutIds.put(R.layout.chogadiya_tab, 70);
        layoutIds.put(R.layout.city_dialog, 71);
        layoutIds.put(R.layout.completed_contest_item, 72);
        layoutIds.put(R.layout.contact, 73);
        layoutIds.put(R.layout.content_horoscope_tab, 74);
        layoutIds.put(R.layout.discount_dialog, 75);
        layoutIds.put(R.layout.emoji_layout, 76);
        layoutIds.put(R.layout.event_privacy_dailog_layout, 77);
        layoutIds.put(R.layout.exit_bottom_features_pramote, 78);
        layoutIds.put(R.layout.exit_bottom_features_pramote_matrimony, 79);
        layoutIds.put(R.layout.festival_dailystatus_gridlayout, 80);
        layoutIds.put(R.layout.festival_musiclist_layout, 81);
        layoutIds.put(R.layout.festival_upcomingfestival_layout, 82);
        layoutIds.put(R.layout.festivals_layout, 83);
        // This resource name has two underscores after "fragment". The tag accepted for index 84
        // keeps that double underscore, even though the binding class is named
        // FragmentFestivalsBindingImpl.
        layoutIds.put(R.layout.fragment__festivals, 84);
        layoutIds.put(R.layout.fragment_article, 85);
        layoutIds.put(R.layout.fragment_article_category_list, 86);
        layoutIds.put(R.layout.fragment_article_detail_fragement, 87);
        layoutIds.put(R.layout.fragment_ascendent_report, 88);
        layoutIds.put(R.layout.fragment_ashta_koot, 89);
        layoutIds.put(R.layout.fragment_bakthi_store, 90);
        layoutIds.put(R.layout.fragment_basic_gem_suggestion, 91);
        layoutIds.put(R.layout.fragment_birth_details, 92);
        layoutIds.put(R.layout.fragment_calendar, 93);
        layoutIds.put(R.layout.fragment_checklists, 94);
        layoutIds.put(R.layout.fragment_chogadiya, 95);
        layoutIds.put(R.layout.fragment_choose_profiles, 96);
        layoutIds.put(R.layout.fragment_contasts, 97);
        layoutIds.put(R.layout.fragment_contest_winner, 98);
        layoutIds.put(R.layout.fragment_date_zoom, 99);
        // fragment_events takes 100, which still belongs to the second block because (100 - 1) /
        // 50 = 99 / 50 = 1 after integer truncation.
        layoutIds.put(R.layout.fragment_events, 100);
        // fragment_explore_social_events takes 101: (101 - 1) / 50 = 2, the first index handled by
        // bindLayouts101To150.
        layoutIds.put(R.layout.fragment_explore_social_events, 101);
        layoutIds.put(R.layout.fragment_festival_detail, 102);
        layoutIds.put(R.layout.fragment_festival_music_list_fragement, 103);
        layoutIds.put(R.layout.fragment_god_list, 104);
        layoutIds.put(R.layout.fragment_holiday, 105);
        layoutIds.put(R.layout.fragment_holidays, 106);
        layoutIds.put(R.layout.fragment_horoscope, 107);
        layoutIds.put(R.layout.fragment_kala_sarpa_dosha, 108);
        layoutIds.put(R.layout.fragment_kundali_dash_board, 109);
        layoutIds.put(R.layout.fragment_kundali_pdf_download, 110);
        layoutIds.put(R.layout.fragment_main, 111);
        layoutIds.put(R.layout.fragment_mangalika, 112);
        layoutIds.put(R.layout.fragment_mantra, 113);
        layoutIds.put(R.layout.fragment_match_astro_details, 114);
        layoutIds.put(R.layout.fragment_match_dash_koot, 115);
        layoutIds.put(R.layout.fragment_match_details, 116);
        layoutIds.put(R.layout.fragment_match_making, 117);
        layoutIds.put(R.layout.fragment_match_mangalik, 118);
        layoutIds.put(R.layout.fragment_match_percentage, 119);
        layoutIds.put(R.layout.fragment_match_profile, 120);
        layoutIds.put(R.layout.fragment_match_report, 121);
        layoutIds.put(R.layout.fragment_month_view, 122);
        // The double underscore before "bhajan" is part of the resource name, and the tag checked
        // for index 123 has to match it exactly.
        layoutIds.put(R.layout.fragment_music_list__bhajan, 123);
        layoutIds.put(R.layout.fragment_notes, 124);
        layoutIds.put(R.layout.fragment_numeric_table, 125);
        layoutIds.put(R.layout.fragment_obstructions, 126);
        layoutIds.put(R.layout.fragment_panchang_sub, 127);
        layoutIds.put(R.layout.fragment_panchangam, 128);
        layoutIds.put(R.layout.fragment_papa_samayam, 129);
        layoutIds.put(R.layout.fragment_participants, 130);
        layoutIds.put(R.layout.fragment_partner_report, 131);
        layoutIds.put(R.layout.fragment_pitra_dosha, 132);
        layoutIds.put(R.layout.fragment_player_controller, 133);
        layoutIds.put(R.layout.fragment_playlist_item, 134);
        layoutIds.put(R.layout.fragment_pooja_suggestion, 135);
        layoutIds.put(R.layout.fragment_profile, 136);
        layoutIds.put(R.layout.fragment_profile_selection, 137);
        layoutIds.put(R.layout.fragment_rudraksha_suggestion, 138);
        layoutIds.put(R.layout.fragment_sadhesati_current_status, 139);
        layoutIds.put(R.layout.fragment_sadhesati_life_details, 140);
        layoutIds.put(R.layout.fragment_sadhesati_remedis, 141);
        layoutIds.put(R.layout.fragment_shub_muhuruth, 142);
        layoutIds.put(R.layout.fragment_simple_report, 143);
        layoutIds.put(R.layout.fragment_single_week_view, 144);
        layoutIds.put(R.layout.fragment_video_player, 145);
        layoutIds.put(R.layout.fragment_week_view, 146);
        layoutIds.put(R.layout.fragment_youtube_playlist, 147);
        layoutIds.put(R.layout.god_list_grid_item, 148);
        layoutIds.put(R.layout.grid_native_ad_layout, 149);
        // help_dialog takes 150: 149 / 50 = 2, so it is the last case of the third block.
        layoutIds.put(R.layout.help_dialog, 150);
        // holiday_card_layout takes 151: 150 / 50 = 3, the first case of bindLayouts151To200.
        layoutIds.put(R.layout.holiday_card_layout, 151);
        layoutIds.put(R.layout.home_activity, 152);
        layoutIds.put(R.layout.horoscope_layout_main, 153);
        layoutIds.put(R.layout.horoscope_radiobutton_layout, 154);
        layoutIds.put(R.layout.item_attach, 155);
        layoutIds.put(R.layout.item_check_list, 156);
        layoutIds.put(R.layout.item_checklist_home, 157);
        layoutIds.put(R.layout.item_checklist_item, 158);
        layoutIds.put(R.layout.item_city_selection, 159);
        layoutIds.put(R.layout.item_entity_grid_popup, 160);
        layoutIds.put(R.layout.item_event_home, 161);
        layoutIds.put(R.layout.item_explore_events, 162);
        layoutIds.put(R.layout.item_explore_events_filter, 163);
        layoutIds.put(R.layout.item_explore_featured_event_main, 164);
        layoutIds.put(R.layout.item_explore_social_event_post, 165);
        layoutIds.put(R.layout.item_explore_top, 166);
        layoutIds.put(R.layout.item_explore_upcoming_event, 167);
        layoutIds.put(R.layout.item_featured_event_listing, 168);
        layoutIds.put(R.layout.item_featured_events, 169);
        layoutIds.put(R.layout.item_follow_profile, 170);
        layoutIds.put(R.layout.item_holiday_home, 171);
        // The layout item_home_e_n_c_h pairs with the class ItemHomeENCHBindingImpl under index
        // 172. The tag comparison uses the underscored resource name, not the class name.
        layoutIds.put(R.layout.item_home_e_n_c_h, 172);
        layoutIds.put(R.layout.item_home_social_event_create, 173);
        layoutIds.put(R.layout.item_home_social_event_explore, 174);
        layoutIds.put(R.layout.item_need_help_menu, 175);
        layoutIds.put(R.layout.item_newly_added_articles, 176);
        layoutIds.put(R.layout.item_notes_home, 177);
        layoutIds.put(R.layout.item_participants, 178);
        layoutIds.put(R.layout.item_pdf_download, 179);
        layoutIds.put(R.layout.item_profile_social_event_listing, 180);
        layoutIds.put(R.layout.item_profile_suggested_accounts, 181);
        layoutIds.put(R.layout.item_profile_suggested_people, 182);
        layoutIds.put(R.layout.item_profileview_events, 183);
        layoutIds.put(R.layout.item_profileview_profile_data, 184);
        layoutIds.put(R.layout.item_search_user, 185);
        layoutIds.put(R.layout.item_social_event_listing, 186);
        layoutIds.put(R.layout.kundali_head, 187);
        layoutIds.put(R.layout.kundali_pdf_main, 188);
        layoutIds.put(R.layout.layout_banner_slider, 189);
        layoutIds.put(R.layout.layout_date_zoom, 190);
        layoutIds.put(R.layout.layout_explore_featured_events, 191);
        layoutIds.put(R.layout.layout_explore_upcoming_events, 192);
        layoutIds.put(R.layout.layout_progress_bar, 193);
        layoutIds.put(R.layout.layout_toolbar, 194);
        layoutIds.put(R.layout.ly_item_social_event_basic, 195);
        layoutIds.put(R.layout.ly_social_event_detail_item, 196);
        layoutIds.put(R.layout.main_content_layout, 197);
        layoutIds.put(R.layout.main_fatures_layout, 198);
        layoutIds.put(R.layout.main_head, 199);
        // mantra_item_layout takes 200: 199 / 50 = 3, so it closes the fourth block.
        layoutIds.put(R.layout.mantra_item_layout, 200);
        // mantra_list_item takes 201: 200 / 50 = 4, which opens the final block.
        layoutIds.put(R.layout.mantra_list_item, 201);
        layoutIds.put(R.layout.music_god_list_layout_main, 202);
        layoutIds.put(R.layout.nav_header_main, 203);
        layoutIds.put(R.layout.newly_added_articles_main, 204);
        layoutIds.put(R.layout.panchang_kala_layout_main, 205);
        layoutIds.put(R.layout.panchang_layout_main, 206);
        layoutIds.put(R.layout.panchang_share_bottom_sheet, 207);
        layoutIds.put(R.layout.panchang_slider_item, 208);
        layoutIds.put(R.layout.panchang_slider_item2, 209);
        layoutIds.put(R.layout.panchang_slider_item3, 210);
        layoutIds.put(R.layout.panchang_sub_recycle_item, 211);
        layoutIds.put(R.layout.panchang_sub_recycle_item_sub, 212);
        layoutIds.put(R.layout.papasyam, 213);
        layoutIds.put(R.layout.participant_item, 214);
        layoutIds.put(R.layout.place_search_item, 215);
        layoutIds.put(R.layout.playlist_card, 216);
        layoutIds.put(R.layout.playlist_item_card, 217);
        layoutIds.put(R.layout.playlist_top_card, 218);
        layoutIds.put(R.layout.pooja_suggestion, 219);
        layoutIds.put(R.layout.privacy_dailog_layout, 220);
        layoutIds.put(R.layout.profile_layout_events, 221);
        layoutIds.put(R.layout.profile_layout_user_info, 222);
        layoutIds.put(R.layout.profile_search_item, 223);
        // rate_5_layout takes 224, and its tag keeps the underscore before the digit:
        // layout/rate_5_layout_0.
        layoutIds.put(R.layout.rate_5_layout, 224);
        layoutIds.put(R.layout.related_article_layout, 225);
        layoutIds.put(R.layout.remove_emoji_layout, 226);
        layoutIds.put(R.layout.running_contest_item, 227);
        layoutIds.put(R.layout.rv_rating_feedback, 228);
        layoutIds.put(R.layout.share_grid_item, 229);
        layoutIds.put(R.layout.shub_item_layout, 230);
        layoutIds.put(R.layout.shub_tab_list_layout, 231);
        layoutIds.put(R.layout.socail_category_item, 232);
        layoutIds.put(R.layout.upcoming_contest_item, 233);
        layoutIds.put(R.layout.weather_hour_item, 234);
        layoutIds.put(R.layout.week_grid_item_layout, 235);
        // winner_item takes 236, the highest index and the 236th entry, which matches the capacity
        // given to the array. Its block is 235 / 50 = 4.
        layoutIds.put(R.layout.winner_item, 236);
    }

    /**
     * Returns a new list holding one fresh mapper from each of thirteen other packages, in the
     * order they are added. This class does not consult these mappers itself; it only returns them
     * to its caller. Each call allocates new mapper instances and a new list.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A capacity of 13 matches the thirteen add calls that follow, so the list fills without
        // reallocating. Adding another dependency would only make the ArrayList grow; nothing
        // fails.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
        // Every entry is written with its package-qualified name because each of these classes has
        // the same simple name, DataBinderMapperImpl, as this class. An unqualified name here
        // would refer to this class itself.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.androidsx.libraryrateme.DataBinderMapperImpl());
        result.add(new com.app.contest.DataBinderMapperImpl());
        result.add(new com.bharath.utils.DataBinderMapperImpl());
        result.add(new com.cesar.materialcomponents.DataBinderMapperImpl());
        result.add(new com.dana.socialevent.DataBinderMapperImpl());
        result.add(new com.example.youtube.DataBinderMapperImpl());
        result.add(new com.hindicalendar.banner_lib.DataBinderMapperImpl());
        result.add(new com.hindicalender.horoscope_lib.DataBinderMapperImpl());
        result.add(new com.promotion_lib.DataBinderMapperImpl());
        result.add(new com.lanmevo.mantra.DataBinderMapperImpl());
        result.add(new com.lanmevo.walkthrough.DataBinderMapperImpl());
        // This is the last of the thirteen entries. Its place only affects the order of the
        // returned list.
        result.add(new com.wafflecopter.multicontactpicker.DataBinderMapperImpl());
        return result;
    }

    /**
     * Turns the resource id into the dense index and, for an id in the table, requires a non-null
     * tag before handing off to the helper for that index's block of fifty. It returns null when
     * the id is not in the table. It throws RuntimeException when the tag is null, and the helper
     * throws IllegalArgumentException when the tag is not the expected string. Each successful
     * call constructs a new binding from the given component and view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id that was never put in the table gives 0, for example a layout from another package
        // or one without a binding. For example, R.layout.activity_login gives 24.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only positive results belong to this mapper. Since the table stores 1..236, a result of
        // 0 skips the tag check and every helper and goes straight to null.
        if(localizedLayoutId > 0) {
            // The tag is read once here and passed on, so the helper compares the same object that
            // was checked for null.
            final Object tag = view.getTag();
            // A null tag is rejected before dispatch with a plain RuntimeException. A tag that is
            // present but wrong instead reaches a helper and ends in IllegalArgumentException, so
            // the two failures have different exception types.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each helper handles one block of 50 internal layout indices.
            switch((localizedLayoutId - 1) / 50) {
                // Indices 1..50 give 0..49 divided by 50, which is 0. Example: activity_login,
                // index 24, gives 23 / 50 = 0.
                case 0: {
                    return bindLayouts1To50(component, view, localizedLayoutId, tag);
                }
                // Indices 51..100 give 50/50 = 1 through 99/50 = 1. Subtracting 1 before dividing
                // keeps 100 in this block; without it, 100 / 50 would be 2.
                case 1: {
                    return bindLayouts51To100(component, view, localizedLayoutId, tag);
                }
                // Indices 101..150. Example: fragment_main, index 111, gives 110 / 50 = 2.
                case 2: {
                    return bindLayouts101To150(component, view, localizedLayoutId, tag);
                }
                // Indices 151..200. Example: home_activity, index 152, gives 151 / 50 = 3.
                case 3: {
                    return bindLayouts151To200(component, view, localizedLayoutId, tag);
                }
                // Indices 201..236, the last and only partly filled block, so its helper has 36
                // cases. An index from 237 to 250 would also arrive here. An index of 251 or more
                // would give 5, match no case, and fall through to null.
                case 4: {
                    return bindLayouts201To236(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for ids absent from the table and for any index whose block has no case. No
        // exception is raised on this path, so callers receiving null must handle it themselves.
        return null;
    }

    /**
     * Builds the binding for indices 1 to 50. Each case accepts exactly one tag string, compared
     * with String.equals. A tag of any other type, or a String that differs in any character or
     * letter case, leads to an IllegalArgumentException naming the layout and echoing the tag. The
     * tag is non-null here because getDataBinder has already checked it.
     */
    private final ViewDataBinding bindLayouts1To50(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // The index alone selects the layout. The tag never chooses between layouts; it only
        // confirms that the view belongs to the layout the index picked.
        switch(localizedLayoutId) {
            // Index 1 is the lowest in the table. The view and component are handed unchanged to
            // the ActivityAboutProfileBindingImpl constructor.
            case  1: {
                if ("layout/activity_about_profile_0".equals(tag)) {
                    return new ActivityAboutProfileBindingImpl(component, view);
                }
                // The message is built by string concatenation, which uses the tag's toString. A
                // non-String tag such as an Integer appears in the message as its printed value.
                throw new IllegalArgumentException("The tag for activity_about_profile is invalid. Received: " + tag);
            }
            case  2: {
                if ("layout/activity_about_rashi_0".equals(tag)) {
                    return new ActivityAboutRashiBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_about_rashi is invalid. Received: " + tag);
            }
            case  3: {
                if ("layout/activity_about_you_pre_buy_0".equals(tag)) {
                    return new ActivityAboutYouPreBuyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_about_you_pre_buy is invalid. Received: " + tag);
            }
            // activity_add_profile (4) shares its opening with index 5's name. Because equals
            // compares whole strings, the tag for one can never satisfy the other's case.
            case  4: {
                if ("layout/activity_add_profile_0".equals(tag)) {
                    return new ActivityAddProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_profile is invalid. Received: " + tag);
            }
            // The longer name activity_add_profile_know_about has its own tag string, so a view
            // tagged for index 4 that arrives with index 5 throws here.
            case  5: {
                if ("layout/activity_add_profile_know_about_0".equals(tag)) {
                    return new ActivityAddProfileKnowAboutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_profile_know_about is invalid. Received: " + tag);
            }
            case  6: {
                if ("layout/activity_bharath_calendar_shop_0".equals(tag)) {
                    return new ActivityBharathCalendarShopBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_bharath_calendar_shop is invalid. Received: " + tag);
            }
            case  7: {
                if ("layout/activity_city_selection_0".equals(tag)) {
                    return new ActivityCitySelectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_city_selection is invalid. Received: " + tag);
            }
            case  8: {
                if ("layout/activity_contacts_list_0".equals(tag)) {
                    return new ActivityContactsListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_contacts_list is invalid. Received: " + tag);
            }
            case  9: {
                if ("layout/activity_create_check_list_0".equals(tag)) {
                    return new ActivityCreateCheckListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_create_check_list is invalid. Received: " + tag);
            }
            // Index 10 routes here because (10 - 1) / 50 = 0. A view tagged
            // layout/activity_create_social_event_0 but passed with index 10 fails this check,
            // even though both names begin with activity_create.
            case  10: {
                if ("layout/activity_create_event_0".equals(tag)) {
                    return new ActivityCreateEventBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_create_event is invalid. Received: " + tag);
            }
            case  11: {
                if ("layout/activity_create_holiday_0".equals(tag)) {
                    return new ActivityCreateHolidayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_create_holiday is invalid. Received: " + tag);
            }
            case  12: {
                if ("layout/activity_create_notes_0".equals(tag)) {
                    return new ActivityCreateNotesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_create_notes is invalid. Received: " + tag);
            }
            case  13: {
                if ("layout/activity_create_social_event_0".equals(tag)) {
                    return new ActivityCreateSocialEventBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_create_social_event is invalid. Received: " + tag);
            }
            // The name activity_downloaded_pdfactivity is matched as it stands, including the
            // joined "pdfactivity".
            case  14: {
                if ("layout/activity_downloaded_pdfactivity_0".equals(tag)) {
                    return new ActivityDownloadedPdfactivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_downloaded_pdfactivity is invalid. Received: " + tag);
            }
            case  15: {
                if ("layout/activity_edit_profile_0".equals(tag)) {
                    return new ActivityEditProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
            }
            case  16: {
                if ("layout/activity_event_detail_0".equals(tag)) {
                    return new ActivityEventDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_event_detail is invalid. Received: " + tag);
            }
            case  17: {
                if ("layout/activity_followers_0".equals(tag)) {
                    return new ActivityFollowersBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_followers is invalid. Received: " + tag);
            }
            case  18: {
                if ("layout/activity_horoscope_dosha_0".equals(tag)) {
                    return new ActivityHoroscopeDoshaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_horoscope_dosha is invalid. Received: " + tag);
            }
            case  19: {
                if ("layout/activity_horoscope_tab_0".equals(tag)) {
                    return new ActivityHoroscopeTabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_horoscope_tab is invalid. Received: " + tag);
            }
            case  20: {
                if ("layout/activity_invite_people_0".equals(tag)) {
                    return new ActivityInvitePeopleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_invite_people is invalid. Received: " + tag);
            }
            // activity_kundali (21) and activity_kundali_pdfpre_buy (22) sit next to each other.
            // Exact matching keeps the shorter tag from being accepted for the longer layout.
            case  21: {
                if ("layout/activity_kundali_0".equals(tag)) {
                    return new ActivityKundaliBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_kundali is invalid. Received: " + tag);
            }
            case  22: {
                if ("layout/activity_kundali_pdfpre_buy_0".equals(tag)) {
                    return new ActivityKundaliPdfpreBuyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_kundali_pdfpre_buy is invalid. Received: " + tag);
            }
            case  23: {
                if ("layout/activity_kundali_pdfsample_0".equals(tag)) {
                    return new ActivityKundaliPdfsampleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_kundali_pdfsample is invalid. Received: " + tag);
            }
            // activity_login is index 24, and activity_phone_login is index 31. Both bind through
            // this helper, but each accepts only its own tag.
            case  24: {
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            }
            case  25: {
                if ("layout/activity_mantra_0".equals(tag)) {
                    return new ActivityMantraBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_mantra is invalid. Received: " + tag);
            }
            case  26: {
                if ("layout/activity_match_profile_0".equals(tag)) {
                    return new ActivityMatchProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_match_profile is invalid. Received: " + tag);
            }
            case  27: {
                if ("layout/activity_panchang_share_0".equals(tag)) {
                    return new ActivityPanchangShareBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_panchang_share is invalid. Received: " + tag);
            }
            case  28: {
                if ("layout/activity_participants_list_0".equals(tag)) {
                    return new ActivityParticipantsListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_participants_list is invalid. Received: " + tag);
            }
            case  29: {
                if ("layout/activity_personal_data_0".equals(tag)) {
                    return new ActivityPersonalDataBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_data is invalid. Received: " + tag);
            }
            case  30: {
                if ("layout/activity_phone_book_0".equals(tag)) {
                    return new ActivityPhoneBookBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_phone_book is invalid. Received: " + tag);
            }
            case  31: {
                if ("layout/activity_phone_login_0".equals(tag)) {
                    return new ActivityPhoneLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
            }
            case  32: {
                if ("layout/activity_place_search_0".equals(tag)) {
                    return new ActivityPlaceSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_place_search is invalid. Received: " + tag);
            }
            // activity_pro (33) is a prefix of activity_profile_listing (34) only as a raw name.
            // With the "_0" ending, the full tag strings already differ, and equals does not do
            // prefix matching.
            case  33: {
                if ("layout/activity_pro_0".equals(tag)) {
                    return new ActivityProBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_pro is invalid. Received: " + tag);
            }
            case  34: {
                if ("layout/activity_profile_listing_0".equals(tag)) {
                    return new ActivityProfileListingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_profile_listing is invalid. Received: " + tag);
            }
            case  35: {
                if ("layout/activity_profile_view_0".equals(tag)) {
                    return new ActivityProfileViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_profile_view is invalid. Received: " + tag);
            }
            case  36: {
                if ("layout/activity_questionaire_0".equals(tag)) {
                    return new ActivityQuestionaireBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_questionaire is invalid. Received: " + tag);
            }
            case  37: {
                if ("layout/activity_search_0".equals(tag)) {
                    return new ActivitySearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            }
            case  38: {
                if ("layout/activity_select_city_0".equals(tag)) {
                    return new ActivitySelectCityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_city is invalid. Received: " + tag);
            }
            case  39: {
                if ("layout/activity_self_events_listing_0".equals(tag)) {
                    return new ActivitySelfEventsListingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_self_events_listing is invalid. Received: " + tag);
            }
            case  40: {
                if ("layout/activity_settings_0".equals(tag)) {
                    return new ActivitySettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            }
            case  41: {
                if ("layout/activity_shop_0".equals(tag)) {
                    return new ActivityShopBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_shop is invalid. Received: " + tag);
            }
            case  42: {
                if ("layout/activity_social_category_list_0".equals(tag)) {
                    return new ActivitySocialCategoryListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_social_category_list is invalid. Received: " + tag);
            }
            // activity_social_category_listing (43) follows activity_social_category_list (42).
            // The extra "ing" makes the tags distinct, so each index builds its own binding class.
            case  43: {
                if ("layout/activity_social_category_listing_0".equals(tag)) {
                    return new ActivitySocialCategoryListingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_social_category_listing is invalid. Received: " + tag);
            }
            // The tag is matched with the spelling "subsription" exactly as it appears in the
            // table and class name.
            case  44: {
                if ("layout/activity_subsription_0".equals(tag)) {
                    return new ActivitySubsriptionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_subsription is invalid. Received: " + tag);
            }
            case  45: {
                if ("layout/activity_suggested_accounts_0".equals(tag)) {
                    return new ActivitySuggestedAccountsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_suggested_accounts is invalid. Received: " + tag);
            }
            case  46: {
                if ("layout/activity_suggestion_0".equals(tag)) {
                    return new ActivitySuggestionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_suggestion is invalid. Received: " + tag);
            }
            case  47: {
                if ("layout/activity_translation_help_0".equals(tag)) {
                    return new ActivityTranslationHelpBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_translation_help is invalid. Received: " + tag);
            }
            case  48: {
                if ("layout/activity_weather_0".equals(tag)) {
                    return new ActivityWeatherBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_weather is invalid. Received: " + tag);
            }
            case  49: {
                if ("layout/activity_youtube_player_0".equals(tag)) {
                    return new ActivityYoutubePlayerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_youtube_player is invalid. Received: " + tag);
            }
            // Index 50 is the highest this helper handles. getDataBinder sends 51 and above to the
            // next helper.
            case  50: {
                if ("layout/ad_layout_0".equals(tag)) {
                    return new AdLayoutBindingImpl(component, view);
                }
                // As in every case, the message names the layout rather than the index, so a
                // failure report shows which resource's tag was wrong.
                throw new IllegalArgumentException("The tag for ad_layout is invalid. Received: " + tag);
            }
        }
        // With the current table, every index routed here has a case, so this return is reached
        // only if an index in 1..50 loses its case.
        return null;
    }

    /**
     * Builds the binding for indices 51 to 100, following the same rule of one exact tag per case.
     * getDataBinder guarantees that only indices whose (index - 1) / 50 equals 1 arrive, and that
     * the tag is non-null.
     */
    private final ViewDataBinding bindLayouts51To100(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Each case checks its tag first; only a match leads to construction, and any mismatch
        // ends in an exception rather than trying another case.
        switch(localizedLayoutId) {
            // Index 51 opens the second block. article_categories is a different layout from
            // categories (64), and each has its own tag and class.
            case  51: {
                if ("layout/article_categories_0".equals(tag)) {
                    return new ArticleCategoriesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for article_categories is invalid. Received: " + tag);
            }
            case  52: {
                if ("layout/bakthi_list_item_0".equals(tag)) {
                    return new BakthiListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bakthi_list_item is invalid. Received: " + tag);
            }
            case  53: {
                if ("layout/bakthi_list_layout_main_0".equals(tag)) {
                    return new BakthiListLayoutMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bakthi_list_layout_main is invalid. Received: " + tag);
            }
            case  54: {
                if ("layout/bakthi_list_top_deals_0".equals(tag)) {
                    return new BakthiListTopDealsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bakthi_list_top_deals is invalid. Received: " + tag);
            }
            // The tag for bottom_nav_music_controller must match exactly. A view tagged for
            // fragment_player_controller (133) or any other layout is rejected here.
            case  55: {
                if ("layout/bottom_nav_music_controller_0".equals(tag)) {
                    return new BottomNavMusicControllerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for bottom_nav_music_controller is invalid. Received: " + tag);
            }
            case  56: {
                if ("layout/calendar_fasting_layout_0".equals(tag)) {
                    return new CalendarFastingLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for calendar_fasting_layout is invalid. Received: " + tag);
            }
            case  57: {
                if ("layout/calendar_holiday_layout_0".equals(tag)) {
                    return new CalendarHolidayLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for calendar_holiday_layout is invalid. Received: " + tag);
            }
            case  58: {
                if ("layout/calendar_page_tab_layout_0".equals(tag)) {
                    return new CalendarPageTabLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for calendar_page_tab_layout is invalid. Received: " + tag);
            }
            case  59: {
                if ("layout/calendar_tab_fest_layout_0".equals(tag)) {
                    return new CalendarTabFestLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for calendar_tab_fest_layout is invalid. Received: " + tag);
            }
            case  60: {
                if ("layout/calendar_tab_holidays_layout_0".equals(tag)) {
                    return new CalendarTabHolidaysLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for calendar_tab_holidays_layout is invalid. Received: " + tag);
            }
            case  61: {
                if ("layout/calendar_tool_bar_0".equals(tag)) {
                    return new CalendarToolBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for calendar_tool_bar is invalid. Received: " + tag);
            }
            // calender_grid_item_blank (62) and calender_grid_item_layout (63) use the spelling
            // "calender" in both tag and resource, while calendar_tool_bar (61) uses "calendar".
            // Each is matched as written.
            case  62: {
                if ("layout/calender_grid_item_blank_0".equals(tag)) {
                    return new CalenderGridItemBlankBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for calender_grid_item_blank is invalid. Received: " + tag);
            }
            case  63: {
                if ("layout/calender_grid_item_layout_0".equals(tag)) {
                    return new CalenderGridItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for calender_grid_item_layout is invalid. Received: " + tag);
            }
            // categories is a whole layout name, not a prefix. A tag for category_articles (65) or
            // category_head (66) does not match it.
            case  64: {
                if ("layout/categories_0".equals(tag)) {
                    return new CategoriesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for categories is invalid. Received: " + tag);
            }
            case  65: {
                if ("layout/category_articles_0".equals(tag)) {
                    return new CategoryArticlesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for category_articles is invalid. Received: " + tag);
            }
            case  66: {
                if ("layout/category_head_0".equals(tag)) {
                    return new CategoryHeadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for category_head is invalid. Received: " + tag);
            }
            case  67: {
                if ("layout/chogadiya_item_0".equals(tag)) {
                    return new ChogadiyaItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for chogadiya_item is invalid. Received: " + tag);
            }
            case  68: {
                if ("layout/chogadiya_layout_main_0".equals(tag)) {
                    return new ChogadiyaLayoutMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for chogadiya_layout_main is invalid. Received: " + tag);
            }
            case  69: {
                if ("layout/chogadiya_main_item_0".equals(tag)) {
                    return new ChogadiyaMainItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for chogadiya_main_item is invalid. Received: " + tag);
            }
            case  70: {
                if ("layout/chogadiya_tab_0".equals(tag)) {
                    return new ChogadiyaTabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for chogadiya_tab is invalid. Received: " + tag);
            }
            case  71: {
                if ("layout/city_dialog_0".equals(tag)) {
                    return new CityDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for city_dialog is invalid. Received: " + tag);
            }
            case  72: {
                if ("layout/completed_contest_item_0".equals(tag)) {
                    return new CompletedContestItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for completed_contest_item is invalid. Received: " + tag);
            }
            // contact is the shortest name in the table. Its tag is layout/contact_0 and nothing
            // longer; contact lists use activity_contacts_list (8) instead.
            case  73: {
                if ("layout/contact_0".equals(tag)) {
                    return new ContactBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for contact is invalid. Received: " + tag);
            }
            case  74: {
                if ("layout/content_horoscope_tab_0".equals(tag)) {
                    return new ContentHoroscopeTabBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for content_horoscope_tab is invalid. Received: " + tag);
            }
            case  75: {
                if ("layout/discount_dialog_0".equals(tag)) {
                    return new DiscountDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for discount_dialog is invalid. Received: " + tag);
            }
            case  76: {
                if ("layout/emoji_layout_0".equals(tag)) {
                    return new EmojiLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for emoji_layout is invalid. Received: " + tag);
            }
            case  77: {
                if ("layout/event_privacy_dailog_layout_0".equals(tag)) {
                    return new EventPrivacyDailogLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for event_privacy_dailog_layout is invalid. Received: " + tag);
            }
            // exit_bottom_features_pramote (78) and exit_bottom_features_pramote_matrimony (79)
            // differ only by a suffix. Exact comparison keeps the two bindings apart.
            case  78: {
                if ("layout/exit_bottom_features_pramote_0".equals(tag)) {
                    return new ExitBottomFeaturesPramoteBindingImpl(component, view);
                }
                // A view tagged for the matrimony variant but passed with index 78 ends here, and
                // the received tag appears in the message.
                throw new IllegalArgumentException("The tag for exit_bottom_features_pramote is invalid. Received: " + tag);
            }
            case  79: {
                if ("layout/exit_bottom_features_pramote_matrimony_0".equals(tag)) {
                    return new ExitBottomFeaturesPramoteMatrimonyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for exit_bottom_features_pramote_matrimony is invalid. Received: " + tag);
            }
            case  80: {
                if ("layout/festival_dailystatus_gridlayout_0".equals(tag)) {
                    return new FestivalDailystatusGridlayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for festival_dailystatus_gridlayout is invalid. Received: " + tag);
            }
            case  81: {
                if ("layout/festival_musiclist_layout_0".equals(tag)) {
                    return new FestivalMusiclistLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for festival_musiclist_layout is invalid. Received: " + tag);
            }
            case  82: {
                if ("layout/festival_upcomingfestival_layout_0".equals(tag)) {
                    return new FestivalUpcomingfestivalLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for festival_upcomingfestival_layout is invalid. Received: " + tag);
            }
            case  83: {
                if ("layout/festivals_layout_0".equals(tag)) {
                    return new FestivalsLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for festivals_layout is invalid. Received: " + tag);
            }
            // Index 84. The tag needs the double underscore, layout/fragment__festivals_0. A
            // single underscore would throw even though the class name shows no underscore at all.
            case  84: {
                if ("layout/fragment__festivals_0".equals(tag)) {
                    return new FragmentFestivalsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment__festivals is invalid. Received: " + tag);
            }
            // fragment_article (85) and fragment_article_category_list (86) both route to this
            // helper. Each accepts only its full tag.
            case  85: {
                if ("layout/fragment_article_0".equals(tag)) {
                    return new FragmentArticleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_article is invalid. Received: " + tag);
            }
            case  86: {
                if ("layout/fragment_article_category_list_0".equals(tag)) {
                    return new FragmentArticleCategoryListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_article_category_list is invalid. Received: " + tag);
            }
            case  87: {
                if ("layout/fragment_article_detail_fragement_0".equals(tag)) {
                    return new FragmentArticleDetailFragementBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_article_detail_fragement is invalid. Received: " + tag);
            }
            case  88: {
                if ("layout/fragment_ascendent_report_0".equals(tag)) {
                    return new FragmentAscendentReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ascendent_report is invalid. Received: " + tag);
            }
            case  89: {
                if ("layout/fragment_ashta_koot_0".equals(tag)) {
                    return new FragmentAshtaKootBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ashta_koot is invalid. Received: " + tag);
            }
            case  90: {
                if ("layout/fragment_bakthi_store_0".equals(tag)) {
                    return new FragmentBakthiStoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_bakthi_store is invalid. Received: " + tag);
            }
            case  91: {
                if ("layout/fragment_basic_gem_suggestion_0".equals(tag)) {
                    return new FragmentBasicGemSuggestionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_basic_gem_suggestion is invalid. Received: " + tag);
            }
            case  92: {
                if ("layout/fragment_birth_details_0".equals(tag)) {
                    return new FragmentBirthDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_birth_details is invalid. Received: " + tag);
            }
            case  93: {
                if ("layout/fragment_calendar_0".equals(tag)) {
                    return new FragmentCalendarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
            }
            case  94: {
                if ("layout/fragment_checklists_0".equals(tag)) {
                    return new FragmentChecklistsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_checklists is invalid. Received: " + tag);
            }
            case  95: {
                if ("layout/fragment_chogadiya_0".equals(tag)) {
                    return new FragmentChogadiyaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_chogadiya is invalid. Received: " + tag);
            }
            case  96: {
                if ("layout/fragment_choose_profiles_0".equals(tag)) {
                    return new FragmentChooseProfilesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_choose_profiles is invalid. Received: " + tag);
            }
            // The tag uses the spelling "contasts", matching the resource, while
            // fragment_contest_winner (98) uses "contest". Each must be matched as written.
            case  97: {
                if ("layout/fragment_contasts_0".equals(tag)) {
                    return new FragmentContastsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contasts is invalid. Received: " + tag);
            }
            case  98: {
                if ("layout/fragment_contest_winner_0".equals(tag)) {
                    return new FragmentContestWinnerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_contest_winner is invalid. Received: " + tag);
            }
            // fragment_date_zoom is index 99. The similarly named layout_date_zoom is index 190
            // and is handled by bindLayouts151To200, so the two never meet in one switch.
            case  99: {
                if ("layout/fragment_date_zoom_0".equals(tag)) {
                    return new FragmentDateZoomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_date_zoom is invalid. Received: " + tag);
            }
            // Index 100 is the boundary case: 99 / 50 = 1 keeps it here rather than in the third
            // helper.
            case  100: {
                if ("layout/fragment_events_0".equals(tag)) {
                    return new FragmentEventsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_events is invalid. Received: " + tag);
            }
        }
        // Reached only if an index in 51..100 loses its case. Otherwise every index in the block
        // either returns a binding or throws.
        return null;
    }

    /**
     * Builds the binding for indices 101 to 150 by the same exact-tag rule. Only indices with
     * (index - 1) / 50 equal to 2 arrive here.
     */
    private final ViewDataBinding bindLayouts101To150(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // The cases are the ids from the static table's third group of fifty, in the same order as
        // the table.
        switch(localizedLayoutId) {
            // Index 101 opens this block: (101 - 1) / 50 = 2.
            case  101: {
                if ("layout/fragment_explore_social_events_0".equals(tag)) {
                    return new FragmentExploreSocialEventsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_explore_social_events is invalid. Received: " + tag);
            }
            case  102: {
                if ("layout/fragment_festival_detail_0".equals(tag)) {
                    return new FragmentFestivalDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_festival_detail is invalid. Received: " + tag);
            }
            case  103: {
                if ("layout/fragment_festival_music_list_fragement_0".equals(tag)) {
                    return new FragmentFestivalMusicListFragementBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_festival_music_list_fragement is invalid. Received: " + tag);
            }
            case  104: {
                if ("layout/fragment_god_list_0".equals(tag)) {
                    return new FragmentGodListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_god_list is invalid. Received: " + tag);
            }
            // fragment_holiday (105) and fragment_holidays (106) differ by one letter. The tag
            // must match the singular form to build FragmentHolidayBindingImpl.
            case  105: {
                if ("layout/fragment_holiday_0".equals(tag)) {
                    return new FragmentHolidayBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_holiday is invalid. Received: " + tag);
            }
            // The plural form has its own tag and class. Swapping views between indices 105 and
            // 106 throws in either direction.
            case  106: {
                if ("layout/fragment_holidays_0".equals(tag)) {
                    return new FragmentHolidaysBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_holidays is invalid. Received: " + tag);
            }
            case  107: {
                if ("layout/fragment_horoscope_0".equals(tag)) {
                    return new FragmentHoroscopeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_horoscope is invalid. Received: " + tag);
            }
            case  108: {
                if ("layout/fragment_kala_sarpa_dosha_0".equals(tag)) {
                    return new FragmentKalaSarpaDoshaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_kala_sarpa_dosha is invalid. Received: " + tag);
            }
            case  109: {
                if ("layout/fragment_kundali_dash_board_0".equals(tag)) {
                    return new FragmentKundaliDashBoardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_kundali_dash_board is invalid. Received: " + tag);
            }
            case  110: {
                if ("layout/fragment_kundali_pdf_download_0".equals(tag)) {
                    return new FragmentKundaliPdfDownloadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_kundali_pdf_download is invalid. Received: " + tag);
            }
            // fragment_main, index 111, gives 110 / 50 = 2. Its tag is layout/fragment_main_0, and
            // a tag for main_head (199) or main_content_layout (197) is rejected.
            case  111: {
                if ("layout/fragment_main_0".equals(tag)) {
                    return new FragmentMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
            }
            case  112: {
                if ("layout/fragment_mangalika_0".equals(tag)) {
                    return new FragmentMangalikaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mangalika is invalid. Received: " + tag);
            }
            case  113: {
                if ("layout/fragment_mantra_0".equals(tag)) {
                    return new FragmentMantraBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mantra is invalid. Received: " + tag);
            }
            case  114: {
                if ("layout/fragment_match_astro_details_0".equals(tag)) {
                    return new FragmentMatchAstroDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_match_astro_details is invalid. Received: " + tag);
            }
            case  115: {
                if ("layout/fragment_match_dash_koot_0".equals(tag)) {
                    return new FragmentMatchDashKootBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_match_dash_koot is invalid. Received: " + tag);
            }
            case  116: {
                if ("layout/fragment_match_details_0".equals(tag)) {
                    return new FragmentMatchDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_match_details is invalid. Received: " + tag);
            }
            case  117: {
                if ("layout/fragment_match_making_0".equals(tag)) {
                    return new FragmentMatchMakingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_match_making is invalid. Received: " + tag);
            }
            case  118: {
                if ("layout/fragment_match_mangalik_0".equals(tag)) {
                    return new FragmentMatchMangalikBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_match_mangalik is invalid. Received: " + tag);
            }
            case  119: {
                if ("layout/fragment_match_percentage_0".equals(tag)) {
                    return new FragmentMatchPercentageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_match_percentage is invalid. Received: " + tag);
            }
            case  120: {
                if ("layout/fragment_match_profile_0".equals(tag)) {
                    return new FragmentMatchProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_match_profile is invalid. Received: " + tag);
            }
            case  121: {
                if ("layout/fragment_match_report_0".equals(tag)) {
                    return new FragmentMatchReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_match_report is invalid. Received: " + tag);
            }
            case  122: {
                if ("layout/fragment_month_view_0".equals(tag)) {
                    return new FragmentMonthViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_month_view is invalid. Received: " + tag);
            }
            // Index 123. The tag keeps the double underscore,
            // layout/fragment_music_list__bhajan_0, while the class is
            // FragmentMusicListBhajanBindingImpl.
            case  123: {
                if ("layout/fragment_music_list__bhajan_0".equals(tag)) {
                    return new FragmentMusicListBhajanBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_music_list__bhajan is invalid. Received: " + tag);
            }
            case  124: {
                if ("layout/fragment_notes_0".equals(tag)) {
                    return new FragmentNotesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notes is invalid. Received: " + tag);
            }
            case  125: {
                if ("layout/fragment_numeric_table_0".equals(tag)) {
                    return new FragmentNumericTableBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_numeric_table is invalid. Received: " + tag);
            }
            case  126: {
                if ("layout/fragment_obstructions_0".equals(tag)) {
                    return new FragmentObstructionsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_obstructions is invalid. Received: " + tag);
            }
            // fragment_panchang_sub (127) and fragment_panchangam (128) share the "panchang" stem,
            // but their full tags differ, so each case accepts only its own.
            case  127: {
                if ("layout/fragment_panchang_sub_0".equals(tag)) {
                    return new FragmentPanchangSubBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_panchang_sub is invalid. Received: " + tag);
            }
            case  128: {
                if ("layout/fragment_panchangam_0".equals(tag)) {
                    return new FragmentPanchangamBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_panchangam is invalid. Received: " + tag);
            }
            // fragment_papa_samayam (129) is unrelated in this table to papasyam (213), which is
            // bound by the last helper with its own tag.
            case  129: {
                if ("layout/fragment_papa_samayam_0".equals(tag)) {
                    return new FragmentPapaSamayamBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_papa_samayam is invalid. Received: " + tag);
            }
            case  130: {
                if ("layout/fragment_participants_0".equals(tag)) {
                    return new FragmentParticipantsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_participants is invalid. Received: " + tag);
            }
            case  131: {
                if ("layout/fragment_partner_report_0".equals(tag)) {
                    return new FragmentPartnerReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_partner_report is invalid. Received: " + tag);
            }
            case  132: {
                if ("layout/fragment_pitra_dosha_0".equals(tag)) {
                    return new FragmentPitraDoshaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pitra_dosha is invalid. Received: " + tag);
            }
            case  133: {
                if ("layout/fragment_player_controller_0".equals(tag)) {
                    return new FragmentPlayerControllerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_player_controller is invalid. Received: " + tag);
            }
            case  134: {
                if ("layout/fragment_playlist_item_0".equals(tag)) {
                    return new FragmentPlaylistItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_playlist_item is invalid. Received: " + tag);
            }
            case  135: {
                if ("layout/fragment_pooja_suggestion_0".equals(tag)) {
                    return new FragmentPoojaSuggestionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_pooja_suggestion is invalid. Received: " + tag);
            }
            case  136: {
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new FragmentProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            }
            case  137: {
                if ("layout/fragment_profile_selection_0".equals(tag)) {
                    return new FragmentProfileSelectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_selection is invalid. Received: " + tag);
            }
            case  138: {
                if ("layout/fragment_rudraksha_suggestion_0".equals(tag)) {
                    return new FragmentRudrakshaSuggestionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_rudraksha_suggestion is invalid. Received: " + tag);
            }
            case  139: {
                if ("layout/fragment_sadhesati_current_status_0".equals(tag)) {
                    return new FragmentSadhesatiCurrentStatusBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sadhesati_current_status is invalid. Received: " + tag);
            }
            case  140: {
                if ("layout/fragment_sadhesati_life_details_0".equals(tag)) {
                    return new FragmentSadhesatiLifeDetailsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sadhesati_life_details is invalid. Received: " + tag);
            }
            case  141: {
                if ("layout/fragment_sadhesati_remedis_0".equals(tag)) {
                    return new FragmentSadhesatiRemedisBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sadhesati_remedis is invalid. Received: " + tag);
            }
            case  142: {
                if ("layout/fragment_shub_muhuruth_0".equals(tag)) {
                    return new FragmentShubMuhuruthBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_shub_muhuruth is invalid. Received: " + tag);
            }
            case  143: {
                if ("layout/fragment_simple_report_0".equals(tag)) {
                    return new FragmentSimpleReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_simple_report is invalid. Received: " + tag);
            }
            // fragment_single_week_view (144) and fragment_week_view (146) both end in week_view.
            // Comparing whole strings keeps them distinct.
            case  144: {
                if ("layout/fragment_single_week_view_0".equals(tag)) {
                    return new FragmentSingleWeekViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_single_week_view is invalid. Received: " + tag);
            }
            case  145: {
                if ("layout/fragment_video_player_0".equals(tag)) {
                    return new FragmentVideoPlayerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_player is invalid. Received: " + tag);
            }
            case  146: {
                if ("layout/fragment_week_view_0".equals(tag)) {
                    return new FragmentWeekViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_week_view is invalid. Received: " + tag);
            }
            case  147: {
                if ("layout/fragment_youtube_playlist_0".equals(tag)) {
                    return new FragmentYoutubePlaylistBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_youtube_playlist is invalid. Received: " + tag);
            }
            case  148: {
                if ("layout/god_list_grid_item_0".equals(tag)) {
                    return new GodListGridItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for god_list_grid_item is invalid. Received: " + tag);
            }
            case  149: {
                if ("layout/grid_native_ad_layout_0".equals(tag)) {
                    return new GridNativeAdLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for grid_native_ad_layout is invalid. Received: " + tag);
            }
            // Index 150 is the last of this block: 149 / 50 = 2.
            case  150: {
                if ("layout/help_dialog_0".equals(tag)) {
                    return new HelpDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for help_dialog is invalid. Received: " + tag);
            }
        }
        // Reached only if an index in 101..150 has no case. With the current table, each index in
        // this range has one.
        return null;
    }

    /**
     * Builds the binding for indices 151 to 200 by the same exact-tag rule. getDataBinder sends
     * only indices with (index - 1) / 50 equal to 3, with a non-null tag.
     */
    private final ViewDataBinding bindLayouts151To200(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // This block has a full fifty cases, from 151 through 200.
        switch(localizedLayoutId) {
            // Index 151 opens the fourth block: 150 / 50 = 3.
            case  151: {
                if ("layout/holiday_card_layout_0".equals(tag)) {
                    return new HolidayCardLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for holiday_card_layout is invalid. Received: " + tag);
            }
            // home_activity takes index 152. Its name does not begin with "activity_", so it sits
            // here rather than among indices 1..49.
            case  152: {
                if ("layout/home_activity_0".equals(tag)) {
                    return new HomeActivityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
            }
            case  153: {
                if ("layout/horoscope_layout_main_0".equals(tag)) {
                    return new HoroscopeLayoutMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for horoscope_layout_main is invalid. Received: " + tag);
            }
            case  154: {
                if ("layout/horoscope_radiobutton_layout_0".equals(tag)) {
                    return new HoroscopeRadiobuttonLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for horoscope_radiobutton_layout is invalid. Received: " + tag);
            }
            case  155: {
                if ("layout/item_attach_0".equals(tag)) {
                    return new ItemAttachBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_attach is invalid. Received: " + tag);
            }
            // item_check_list (156), item_checklist_home (157) and item_checklist_item (158) are
            // three separate tags. The underscore inside "check_list" is what separates 156 from
            // the other two.
            case  156: {
                if ("layout/item_check_list_0".equals(tag)) {
                    return new ItemCheckListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_check_list is invalid. Received: " + tag);
            }
            case  157: {
                if ("layout/item_checklist_home_0".equals(tag)) {
                    return new ItemChecklistHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_checklist_home is invalid. Received: " + tag);
            }
            case  158: {
                if ("layout/item_checklist_item_0".equals(tag)) {
                    return new ItemChecklistItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_checklist_item is invalid. Received: " + tag);
            }
            case  159: {
                if ("layout/item_city_selection_0".equals(tag)) {
                    return new ItemCitySelectionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_city_selection is invalid. Received: " + tag);
            }
            case  160: {
                if ("layout/item_entity_grid_popup_0".equals(tag)) {
                    return new ItemEntityGridPopupBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_entity_grid_popup is invalid. Received: " + tag);
            }
            case  161: {
                if ("layout/item_event_home_0".equals(tag)) {
                    return new ItemEventHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_event_home is invalid. Received: " + tag);
            }
            // item_explore_events (162) and item_explore_events_filter (163) differ only by a
            // suffix, so each index accepts only its full tag.
            case  162: {
                if ("layout/item_explore_events_0".equals(tag)) {
                    return new ItemExploreEventsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_explore_events is invalid. Received: " + tag);
            }
            case  163: {
                if ("layout/item_explore_events_filter_0".equals(tag)) {
                    return new ItemExploreEventsFilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_explore_events_filter is invalid. Received: " + tag);
            }
            case  164: {
                if ("layout/item_explore_featured_event_main_0".equals(tag)) {
                    return new ItemExploreFeaturedEventMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_explore_featured_event_main is invalid. Received: " + tag);
            }
            case  165: {
                if ("layout/item_explore_social_event_post_0".equals(tag)) {
                    return new ItemExploreSocialEventPostBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_explore_social_event_post is invalid. Received: " + tag);
            }
            case  166: {
                if ("layout/item_explore_top_0".equals(tag)) {
                    return new ItemExploreTopBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_explore_top is invalid. Received: " + tag);
            }
            case  167: {
                if ("layout/item_explore_upcoming_event_0".equals(tag)) {
                    return new ItemExploreUpcomingEventBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_explore_upcoming_event is invalid. Received: " + tag);
            }
            // item_featured_event_listing (168) and item_featured_events (169) also share a stem
            // but have distinct tags and classes.
            case  168: {
                if ("layout/item_featured_event_listing_0".equals(tag)) {
                    return new ItemFeaturedEventListingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_featured_event_listing is invalid. Received: " + tag);
            }
            case  169: {
                if ("layout/item_featured_events_0".equals(tag)) {
                    return new ItemFeaturedEventsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_featured_events is invalid. Received: " + tag);
            }
            case  170: {
                if ("layout/item_follow_profile_0".equals(tag)) {
                    return new ItemFollowProfileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_follow_profile is invalid. Received: " + tag);
            }
            case  171: {
                if ("layout/item_holiday_home_0".equals(tag)) {
                    return new ItemHolidayHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_holiday_home is invalid. Received: " + tag);
            }
            // Index 172. The tag is layout/item_home_e_n_c_h_0 with every underscore in place, and
            // the class built is ItemHomeENCHBindingImpl.
            case  172: {
                if ("layout/item_home_e_n_c_h_0".equals(tag)) {
                    return new ItemHomeENCHBindingImpl(component, view);
                }
                // A tag written without the inner underscores, as the class name might suggest,
                // ends here, and that received tag is echoed in the message.
                throw new IllegalArgumentException("The tag for item_home_e_n_c_h is invalid. Received: " + tag);
            }
            case  173: {
                if ("layout/item_home_social_event_create_0".equals(tag)) {
                    return new ItemHomeSocialEventCreateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_social_event_create is invalid. Received: " + tag);
            }
            case  174: {
                if ("layout/item_home_social_event_explore_0".equals(tag)) {
                    return new ItemHomeSocialEventExploreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_home_social_event_explore is invalid. Received: " + tag);
            }
            case  175: {
                if ("layout/item_need_help_menu_0".equals(tag)) {
                    return new ItemNeedHelpMenuBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_need_help_menu is invalid. Received: " + tag);
            }
            case  176: {
                if ("layout/item_newly_added_articles_0".equals(tag)) {
                    return new ItemNewlyAddedArticlesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_newly_added_articles is invalid. Received: " + tag);
            }
            case  177: {
                if ("layout/item_notes_home_0".equals(tag)) {
                    return new ItemNotesHomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_notes_home is invalid. Received: " + tag);
            }
            case  178: {
                if ("layout/item_participants_0".equals(tag)) {
                    return new ItemParticipantsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_participants is invalid. Received: " + tag);
            }
            case  179: {
                if ("layout/item_pdf_download_0".equals(tag)) {
                    return new ItemPdfDownloadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_pdf_download is invalid. Received: " + tag);
            }
            case  180: {
                if ("layout/item_profile_social_event_listing_0".equals(tag)) {
                    return new ItemProfileSocialEventListingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_profile_social_event_listing is invalid. Received: " + tag);
            }
            case  181: {
                if ("layout/item_profile_suggested_accounts_0".equals(tag)) {
                    return new ItemProfileSuggestedAccountsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_profile_suggested_accounts is invalid. Received: " + tag);
            }
            // item_profile_suggested_accounts (181) and item_profile_suggested_people (182) are
            // adjacent. Their tags differ in the final word only.
            case  182: {
                if ("layout/item_profile_suggested_people_0".equals(tag)) {
                    return new ItemProfileSuggestedPeopleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_profile_suggested_people is invalid. Received: " + tag);
            }
            case  183: {
                if ("layout/item_profileview_events_0".equals(tag)) {
                    return new ItemProfileviewEventsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_profileview_events is invalid. Received: " + tag);
            }
            case  184: {
                if ("layout/item_profileview_profile_data_0".equals(tag)) {
                    return new ItemProfileviewProfileDataBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_profileview_profile_data is invalid. Received: " + tag);
            }
            case  185: {
                if ("layout/item_search_user_0".equals(tag)) {
                    return new ItemSearchUserBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_search_user is invalid. Received: " + tag);
            }
            case  186: {
                if ("layout/item_social_event_listing_0".equals(tag)) {
                    return new ItemSocialEventListingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_social_event_listing is invalid. Received: " + tag);
            }
            case  187: {
                if ("layout/kundali_head_0".equals(tag)) {
                    return new KundaliHeadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for kundali_head is invalid. Received: " + tag);
            }
            case  188: {
                if ("layout/kundali_pdf_main_0".equals(tag)) {
                    return new KundaliPdfMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for kundali_pdf_main is invalid. Received: " + tag);
            }
            case  189: {
                if ("layout/layout_banner_slider_0".equals(tag)) {
                    return new LayoutBannerSliderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_banner_slider is invalid. Received: " + tag);
            }
            // layout_date_zoom is index 190. fragment_date_zoom (99) is a separate layout with a
            // separate binding, bound by the second helper.
            case  190: {
                if ("layout/layout_date_zoom_0".equals(tag)) {
                    return new LayoutDateZoomBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_date_zoom is invalid. Received: " + tag);
            }
            case  191: {
                if ("layout/layout_explore_featured_events_0".equals(tag)) {
                    return new LayoutExploreFeaturedEventsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_explore_featured_events is invalid. Received: " + tag);
            }
            case  192: {
                if ("layout/layout_explore_upcoming_events_0".equals(tag)) {
                    return new LayoutExploreUpcomingEventsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_explore_upcoming_events is invalid. Received: " + tag);
            }
            case  193: {
                if ("layout/layout_progress_bar_0".equals(tag)) {
                    return new LayoutProgressBarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_progress_bar is invalid. Received: " + tag);
            }
            case  194: {
                if ("layout/layout_toolbar_0".equals(tag)) {
                    return new LayoutToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
            }
            case  195: {
                if ("layout/ly_item_social_event_basic_0".equals(tag)) {
                    return new LyItemSocialEventBasicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ly_item_social_event_basic is invalid. Received: " + tag);
            }
            case  196: {
                if ("layout/ly_social_event_detail_item_0".equals(tag)) {
                    return new LySocialEventDetailItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for ly_social_event_detail_item is invalid. Received: " + tag);
            }
            case  197: {
                if ("layout/main_content_layout_0".equals(tag)) {
                    return new MainContentLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for main_content_layout is invalid. Received: " + tag);
            }
            case  198: {
                if ("layout/main_fatures_layout_0".equals(tag)) {
                    return new MainFaturesLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for main_fatures_layout is invalid. Received: " + tag);
            }
            // main_head is index 199. The name is matched exactly, so main_content_layout (197)
            // and main_fatures_layout (198) cannot satisfy it.
            case  199: {
                if ("layout/main_head_0".equals(tag)) {
                    return new MainHeadBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for main_head is invalid. Received: " + tag);
            }
            // Index 200 is the last of this block: 199 / 50 = 3.
            case  200: {
                if ("layout/mantra_item_layout_0".equals(tag)) {
                    return new MantraItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for mantra_item_layout is invalid. Received: " + tag);
            }
        }
        // Reached only if an index in 151..200 loses its case. With the current table, this block
        // is complete.
        return null;
    }

    /**
     * Builds the binding for indices 201 to 236, the final and partial block. Indices from 237 to
     * 250 would also be routed here by getDataBinder; none is in the table now.
     */
    private final ViewDataBinding bindLayouts201To236(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Only 36 cases exist because the table stops at 236.
        switch(localizedLayoutId) {
            // Index 201 opens the block: 200 / 50 = 4. mantra_list_item is distinct from
            // mantra_item_layout (200), which is bound by the previous helper.
            case  201: {
                if ("layout/mantra_list_item_0".equals(tag)) {
                    return new MantraListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for mantra_list_item is invalid. Received: " + tag);
            }
            case  202: {
                if ("layout/music_god_list_layout_main_0".equals(tag)) {
                    return new MusicGodListLayoutMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for music_god_list_layout_main is invalid. Received: " + tag);
            }
            case  203: {
                if ("layout/nav_header_main_0".equals(tag)) {
                    return new NavHeaderMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
            }
            case  204: {
                if ("layout/newly_added_articles_main_0".equals(tag)) {
                    return new NewlyAddedArticlesMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for newly_added_articles_main is invalid. Received: " + tag);
            }
            case  205: {
                if ("layout/panchang_kala_layout_main_0".equals(tag)) {
                    return new PanchangKalaLayoutMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for panchang_kala_layout_main is invalid. Received: " + tag);
            }
            // panchang_layout_main (206) and panchang_kala_layout_main (205) differ in the middle
            // of the name, so neither tag matches the other's case.
            case  206: {
                if ("layout/panchang_layout_main_0".equals(tag)) {
                    return new PanchangLayoutMainBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for panchang_layout_main is invalid. Received: " + tag);
            }
            case  207: {
                if ("layout/panchang_share_bottom_sheet_0".equals(tag)) {
                    return new PanchangShareBottomSheetBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for panchang_share_bottom_sheet is invalid. Received: " + tag);
            }
            // panchang_slider_item (208) is followed by panchang_slider_item2 (209) and
            // panchang_slider_item3 (210). The digit sits before "_0" in the tag, so
            // layout/panchang_slider_item_0 matches only index 208.
            case  208: {
                if ("layout/panchang_slider_item_0".equals(tag)) {
                    return new PanchangSliderItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for panchang_slider_item is invalid. Received: " + tag);
            }
            // Index 209 requires the digit 2 directly after "item" and builds
            // PanchangSliderItem2BindingImpl.
            case  209: {
                if ("layout/panchang_slider_item2_0".equals(tag)) {
                    return new PanchangSliderItem2BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for panchang_slider_item2 is invalid. Received: " + tag);
            }
            case  210: {
                if ("layout/panchang_slider_item3_0".equals(tag)) {
                    return new PanchangSliderItem3BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for panchang_slider_item3 is invalid. Received: " + tag);
            }
            case  211: {
                if ("layout/panchang_sub_recycle_item_0".equals(tag)) {
                    return new PanchangSubRecycleItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for panchang_sub_recycle_item is invalid. Received: " + tag);
            }
            // panchang_sub_recycle_item_sub (212) extends the name of index 211. The extra "_sub"
            // before "_0" makes the two tags distinct.
            case  212: {
                if ("layout/panchang_sub_recycle_item_sub_0".equals(tag)) {
                    return new PanchangSubRecycleItemSubBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for panchang_sub_recycle_item_sub is invalid. Received: " + tag);
            }
            // papasyam takes index 213. Its tag is the short form layout/papasyam_0, and a
            // fragment_papa_samayam tag is rejected.
            case  213: {
                if ("layout/papasyam_0".equals(tag)) {
                    return new PapasyamBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for papasyam is invalid. Received: " + tag);
            }
            case  214: {
                if ("layout/participant_item_0".equals(tag)) {
                    return new ParticipantItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for participant_item is invalid. Received: " + tag);
            }
            case  215: {
                if ("layout/place_search_item_0".equals(tag)) {
                    return new PlaceSearchItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for place_search_item is invalid. Received: " + tag);
            }
            case  216: {
                if ("layout/playlist_card_0".equals(tag)) {
                    return new PlaylistCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for playlist_card is invalid. Received: " + tag);
            }
            case  217: {
                if ("layout/playlist_item_card_0".equals(tag)) {
                    return new PlaylistItemCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for playlist_item_card is invalid. Received: " + tag);
            }
            case  218: {
                if ("layout/playlist_top_card_0".equals(tag)) {
                    return new PlaylistTopCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for playlist_top_card is invalid. Received: " + tag);
            }
            case  219: {
                if ("layout/pooja_suggestion_0".equals(tag)) {
                    return new PoojaSuggestionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for pooja_suggestion is invalid. Received: " + tag);
            }
            case  220: {
                if ("layout/privacy_dailog_layout_0".equals(tag)) {
                    return new PrivacyDailogLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for privacy_dailog_layout is invalid. Received: " + tag);
            }
            case  221: {
                if ("layout/profile_layout_events_0".equals(tag)) {
                    return new ProfileLayoutEventsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_layout_events is invalid. Received: " + tag);
            }
            case  222: {
                if ("layout/profile_layout_user_info_0".equals(tag)) {
                    return new ProfileLayoutUserInfoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_layout_user_info is invalid. Received: " + tag);
            }
            case  223: {
                if ("layout/profile_search_item_0".equals(tag)) {
                    return new ProfileSearchItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_search_item is invalid. Received: " + tag);
            }
            // Index 224. The tag keeps the underscore before the digit, layout/rate_5_layout_0,
            // while the class is Rate5LayoutBindingImpl.
            case  224: {
                if ("layout/rate_5_layout_0".equals(tag)) {
                    return new Rate5LayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for rate_5_layout is invalid. Received: " + tag);
            }
            case  225: {
                if ("layout/related_article_layout_0".equals(tag)) {
                    return new RelatedArticleLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for related_article_layout is invalid. Received: " + tag);
            }
            case  226: {
                if ("layout/remove_emoji_layout_0".equals(tag)) {
                    return new RemoveEmojiLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for remove_emoji_layout is invalid. Received: " + tag);
            }
            case  227: {
                if ("layout/running_contest_item_0".equals(tag)) {
                    return new RunningContestItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for running_contest_item is invalid. Received: " + tag);
            }
            case  228: {
                if ("layout/rv_rating_feedback_0".equals(tag)) {
                    return new RvRatingFeedbackBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for rv_rating_feedback is invalid. Received: " + tag);
            }
            case  229: {
                if ("layout/share_grid_item_0".equals(tag)) {
                    return new ShareGridItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for share_grid_item is invalid. Received: " + tag);
            }
            case  230: {
                if ("layout/shub_item_layout_0".equals(tag)) {
                    return new ShubItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for shub_item_layout is invalid. Received: " + tag);
            }
            case  231: {
                if ("layout/shub_tab_list_layout_0".equals(tag)) {
                    return new ShubTabListLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for shub_tab_list_layout is invalid. Received: " + tag);
            }
            // The tag uses the spelling "socail", matching the resource and
            // SocailCategoryItemBindingImpl. The "social" spellings belong to other layouts.
            case  232: {
                if ("layout/socail_category_item_0".equals(tag)) {
                    return new SocailCategoryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for socail_category_item is invalid. Received: " + tag);
            }
            case  233: {
                if ("layout/upcoming_contest_item_0".equals(tag)) {
                    return new UpcomingContestItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for upcoming_contest_item is invalid. Received: " + tag);
            }
            case  234: {
                if ("layout/weather_hour_item_0".equals(tag)) {
                    return new WeatherHourItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for weather_hour_item is invalid. Received: " + tag);
            }
            case  235: {
                if ("layout/week_grid_item_layout_0".equals(tag)) {
                    return new WeekGridItemLayoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for week_grid_item_layout is invalid. Received: " + tag);
            }
            // Index 236 is the last entry in the table: 235 / 50 = 4.
            case  236: {
                if ("layout/winner_item_0".equals(tag)) {
                    return new WinnerItemBindingImpl(component, view);
                }
                // As in every case, the thrown exception leaves the view and its tag unchanged, so
                // a caller may catch it without side effects from this class.
                throw new IllegalArgumentException("The tag for winner_item is invalid. Received: " + tag);
            }
        }
        // Reachable only for indices 237..250, which the table does not contain. Such an index
        // would return null silently rather than throw.
        return null;
    }

    /**
     * Overload for a layout given as an array of root views. For an id in the table, it checks
     * that the first view's tag is non-null and throws RuntimeException otherwise. Every path that
     * does not throw returns null, so this overload builds no binding for any layout in this
     * class's table.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the table is read, so views[0] below cannot
        // fail on an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // The same lookup as the single-view overload: 0 for an id not in the table, and 1..236
        // for one that is.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read. The remaining views are not examined, and a null
            // element after the first is not detected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // A null first tag fails with the same exception type and message as the
                // single-view overload.
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path through this method that does not throw ends here.
        return null;
    }

    /**
     * Works in the reverse direction, from a tag string to a layout id. A null tag yields 0
     * without calling LayoutTags. Any other string, including an empty one, is passed unchanged to
     * databinding.LayoutTags.layoutIdOf, and that method's result is returned as is.
     */
    @Override
    public int getLayoutId(String tag) {
        // The null check guards only the delegate call. Whatever layoutIdOf returns for an unknown
        // tag reaches the caller without further checks here.
        return tag == null ? 0 : databinding.LayoutTags.layoutIdOf(tag);
    }

    /**
     * Maps a numeric BR id to its name by delegating to databinding.BR.nameOf. There is no range
     * check or null handling here, so the result for an id outside BR's set is whatever nameOf
     * returns.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return databinding.BR.nameOf(localId);
    }
}
