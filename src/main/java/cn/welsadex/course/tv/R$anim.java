/*
 * Maps each animation resource name to an int resource ID laid out as 0xPPTTEEEE: package byte
 * 0x7f, type byte 0x04 shared by all entries here, and a 16-bit entry index. The fields carry no
 * behavior and are read statically wherever an animation ID is expected.
 */
package cn.welsadex.course.tv;

public final class R$anim {
    /**
     * Entries run 0x0000 through 0x0015 in declaration order, so abc_fade_in is entry 0 and
     * splash_guide_logo is entry 21.
     */
    public static final int abc_fade_in=0x7f040000;
    public static final int abc_fade_out=0x7f040001;
    public static final int abc_slide_in_bottom=0x7f040002;
    public static final int abc_slide_in_top=0x7f040003;
    public static final int abc_slide_out_bottom=0x7f040004;
    public static final int abc_slide_out_top=0x7f040005;
    public static final int anim_bottom_push_in=0x7f040006;
    public static final int anim_bottom_push_out=0x7f040007;
    public static final int anim_push_left_in=0x7f040008;
    public static final int anim_push_left_out=0x7f040009;
    public static final int anim_push_right_out=0x7f04000a;
    public static final int base_slide_right_in=0x7f04000b;
    public static final int base_slide_right_out=0x7f04000c;
    public static final int base_stay_orig=0x7f04000d;
    public static final int fab_anim=0x7f04000e;
    public static final int grid_item_large_animate=0x7f04000f;
    public static final int grid_item_small_animate=0x7f040010;
    public static final int loading=0x7f040011;
    public static final int splash_guide_card_item_left=0x7f040012;
    public static final int splash_guide_card_item_right=0x7f040013;
    public static final int splash_guide_items=0x7f040014;
    public static final int splash_guide_logo=0x7f040015;
}
