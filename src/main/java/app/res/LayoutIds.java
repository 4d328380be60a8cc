/*
 * Holds int identifiers for layout entries that share the high part 0x7f0c, using the same two
 * styles as the drawable table. Some values are inline compile-time constants that callers copy
 * when compiled. Others are blank finals set once by the static block, so callers read them at run
 * time and trigger class initialization.
 */
package app.res;

/**
 * Final and all-static, so it is used only through its fields and cannot be subclassed.
 */
public final class LayoutIds {
    /**
     * Blank final assigned 0x7f0c0000 in the static block. That is the lowest value here, just
     * before the inline abc_action_bar_up_container at 0x7f0c0001.
     */
    public static final int abc_action_bar_title_item;
    public static final int abc_action_bar_up_container                        = 0x7f0c0001;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar                                = 0x7f0c0004;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view                          = 0x7f0c0006;
    public static final int abc_activity_chooser_view_list_item                = 0x7f0c0007;
    public static final int abc_alert_dialog_button_bar_material               = 0x7f0c0008;
    public static final int abc_alert_dialog_material                          = 0x7f0c0009;
    public static final int abc_alert_dialog_title_material                    = 0x7f0c000a;
    /**
     * Starts a run of blank finals covering 0x7f0c000b through 0x7f0c0013, directly after the
     * inline abc_alert_dialog_title_material at 0x7f0c000a.
     */
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include                         = 0x7f0c0014;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material                         = 0x7f0c001a;
    public static final int abc_tooltip;
    /**
     * The low part jumps from abc_tooltip (0x7f0c001b) to 0x7f0c002c, so no field here holds the
     * values in between.
     */
    public static final int custom_dialog                                      = 0x7f0c002c;
    public static final int notification_action                                = 0x7f0c0048;
    public static final int notification_action_tombstone                      = 0x7f0c0049;
    public static final int notification_template_custom_big                   = 0x7f0c0050;
    public static final int notification_template_icon_group                   = 0x7f0c0051;
    public static final int notification_template_part_chronometer             = 0x7f0c0055;
    public static final int notification_template_part_time                    = 0x7f0c0056;
    public static final int select_dialog_item_material                        = 0x7f0c005b;
    public static final int select_dialog_multichoice_material                 = 0x7f0c005c;
    public static final int select_dialog_singlechoice_material                = 0x7f0c005d;
    /**
     * Declared last and set in the block to 0x7f0c005e, one past the inline
     * select_dialog_singlechoice_material at 0x7f0c005d.
     */
    public static final int support_simple_spinner_dropdown_item;

    static {
        // Each blank final above must be assigned exactly once in this block, which runs once when
        // the class is first initialized. The block keeps declaration order.
        abc_action_bar_title_item                = 0x7f0c0000;
        abc_action_menu_item_layout              = 0x7f0c0002;
        abc_action_menu_layout                   = 0x7f0c0003;
        abc_action_mode_close_item_material      = 0x7f0c0005;
        abc_cascading_menu_item_layout           = 0x7f0c000b;
        abc_dialog_title_material                = 0x7f0c000c;
        abc_expanded_menu_layout                 = 0x7f0c000d;
        abc_list_menu_item_checkbox              = 0x7f0c000e;
        abc_list_menu_item_icon                  = 0x7f0c000f;
        abc_list_menu_item_layout                = 0x7f0c0010;
        abc_list_menu_item_radio                 = 0x7f0c0011;
        abc_popup_menu_header_item_layout        = 0x7f0c0012;
        abc_popup_menu_item_layout               = 0x7f0c0013;
        abc_screen_simple                        = 0x7f0c0015;
        abc_screen_simple_overlay_action_mode    = 0x7f0c0016;
        abc_screen_toolbar                       = 0x7f0c0017;
        abc_search_dropdown_item_icons_2line     = 0x7f0c0018;
        abc_search_view                          = 0x7f0c0019;
        abc_tooltip                              = 0x7f0c001b;
        support_simple_spinner_dropdown_item     = 0x7f0c005e;
    }
}
