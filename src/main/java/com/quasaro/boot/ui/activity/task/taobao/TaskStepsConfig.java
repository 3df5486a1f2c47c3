/*
 * Holds ordered lists of fragment class names as string arrays, one pair per task variant: a
 * headsN array and a stepsN array with the same numeric suffix. The class has no methods. Every
 * member is a public static, non-final array, so any code can reassign or edit the entries, and
 * every reader sees the change. Suffixes run 0 to 3, 8 to 22, and 9999. Most head arrays are
 * TaskNoFragment then TaskGoodsInfoFragment. The return variants 8 to 15 put
 * TaskReturnDayHeadFragment first, and 16 and 17 keep only TaskNoFragment.
 */
package com.quasaro.boot.ui.activity.task.taobao;

/**
 *接单步骤配置
 */

public class TaskStepsConfig {

//	配置项说明：
//	heads：接单之前的页面
//	steps：接单之后的步骤页面

    //占位用
    public static String[] heads9999 = {
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    /**
     * This set holds one of each step name used by the other steps arrays. It also holds
     * TaskReturnDayHeadFragment and TaskWarningFragment, which no other steps array lists. Its
     * heads match those of variants 0 to 3.
     */
    public static String[] steps9999 = {
            "TaskCheckGoodsUrlFragment",
            "TaskCheckShopFragment",
            "TaskInputKeywordScreenShotFragment",
            "TaskInputReturn01ScreenShotFragment",
            "TaskReturn02Step01Fragment",
            "TaskReturn02Step01QrCodeFragment",
            "TaskReturn02Step01TKLFragment",
            "TaskReturnDayHeadFragment",
            "TaskSearchGoodsByKeywordFragment",
            "TaskSearchGoodsByQrCodeFragment",
            "TaskSearchGoodsByTaoCommandFragment",
            "TaskSearchGoodsJHSFragment",
            "TaskSearchGoodsTQGFragment",
            "TaskSecondComentScreenShotfragment",
            "TaskSecondCommentCheckGoodsUrlFragment",
            "TaskSecondCommentCopyCommentAndDownImg",
            "TaskSecondCommentCopyCommentFragment",
            "TaskWarningFragment",
            "TaskInputOrderInfoAndConfirmAddress",
            "TaskInputOrderScreenFragment",
            "TaskCompetingQAndAFragment",
            "TaskCompetingDay1BrowseShopGoodsFragment",
            "TaskCompetingDay2Step1BrowseCompetingFragment",
            ""
    };
    //关键字页貌
    public static String[] heads0 = {
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    /**
     * Four steps: keyword search, the goods-link check, then the two order-input pages. Variants
     * 1, 2, 18 and 19 keep this shape and change only the first entry, and variant 22 is
     * identical.
     */
    public static String[] steps0 = {
            "TaskSearchGoodsByKeywordFragment",
            "TaskCheckGoodsUrlFragment",
            "TaskInputOrderInfoAndConfirmAddress",
            "TaskInputOrderScreenFragment"
    };

    ////二维码页貌
    public static String[] heads1 = {
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    /**
     * Same as steps0 except the first entry, the QR code search step.
     */
    public static String[] steps1 = {
            "TaskSearchGoodsByQrCodeFragment",
            "TaskCheckGoodsUrlFragment",
            "TaskInputOrderInfoAndConfirmAddress",
            "TaskInputOrderScreenFragment"
    };

    //////淘口令页貌
    public static String[] heads2 = {
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    /**
     * Same as steps0 except the first entry, the tao-command search step.
     */
    public static String[] steps2 = {
            "TaskSearchGoodsByTaoCommandFragment",
            "TaskCheckGoodsUrlFragment",
            "TaskInputOrderInfoAndConfirmAddress",
            "TaskInputOrderScreenFragment"
    };

    ///间接搜索页貌
    public static String[] heads3 = {
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    /**
     * TaskSearchGoodsByKeywordFragment appears twice, at index 0 and index 3, with the shop check
     * and keyword screenshot between them. The list therefore has seven entries but only six
     * distinct names, and each step is told apart by its position, not its name.
     */
    public static String[] steps3 = {
            "TaskSearchGoodsByKeywordFragment",
            "TaskCheckShopFragment",
            "TaskInputKeywordScreenShotFragment",
            "TaskSearchGoodsByKeywordFragment",
            "TaskCheckGoodsUrlFragment",
            "TaskInputOrderInfoAndConfirmAddress",
            "TaskInputOrderScreenFragment"
    };
    //关键字退返
    public static String[] heads8 = {
            "TaskReturnDayHeadFragment",
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    /**
     * Return variants 8 to 11 share a three-step shape: search, link check, return screenshot.
     * Variants 8 and 11 hold identical entries, while 9 and 10 change only the search step.
     */
    public static String[] steps8 = {
            "TaskSearchGoodsByKeywordFragment",
            "TaskCheckGoodsUrlFragment",
            "TaskInputReturn01ScreenShotFragment"

    };
    //二维码退返
    public static String[] heads9 = {
            "TaskReturnDayHeadFragment",
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    public static String[] steps9 = {
            "TaskSearchGoodsByQrCodeFragment",
            "TaskCheckGoodsUrlFragment",
            "TaskInputReturn01ScreenShotFragment"
    };

    //淘口令退返
    public static String[] heads10 = {
            "TaskReturnDayHeadFragment",
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    public static String[] steps10 = {
            "TaskSearchGoodsByTaoCommandFragment",
            "TaskCheckGoodsUrlFragment",
            "TaskInputReturn01ScreenShotFragment"
    };

    ///间接退返
    public static String[] heads11 = {
            "TaskReturnDayHeadFragment",
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    public static String[] steps11 = {
            "TaskSearchGoodsByKeywordFragment",
            "TaskCheckGoodsUrlFragment",
            "TaskInputReturn01ScreenShotFragment"
    };


    ////////宝贝退返
    public static String[] heads12 = {
            "TaskReturnDayHeadFragment",
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    /**
     * Variants 12 to 15 replace the search and link check with one return step, then reuse the two
     * order-input pages. Variants 12 and 15 are identical in both heads and steps.
     */
    public static String[] steps12 = {
            "TaskReturn02Step01Fragment",
            "TaskInputOrderInfoAndConfirmAddress",
            "TaskInputOrderScreenFragment"
    };

    ///////二维码退返
    public static String[] heads13 = {
            "TaskReturnDayHeadFragment",
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    public static String[] steps13 = {
            "TaskReturn02Step01QrCodeFragment",
            "TaskInputOrderInfoAndConfirmAddress",
            "TaskInputOrderScreenFragment"
    };


    ////////淘口令退返
    public static String[] heads14 = {
            "TaskReturnDayHeadFragment",
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    public static String[] steps14 = {
            "TaskReturn02Step01TKLFragment",
            "TaskInputOrderInfoAndConfirmAddress",
            "TaskInputOrderScreenFragment"
    };

    //////宝贝退返
    public static String[] heads15 = {
            "TaskReturnDayHeadFragment",
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    public static String[] steps15 = {
            "TaskReturn02Step01Fragment",
            "TaskInputOrderInfoAndConfirmAddress",
            "TaskInputOrderScreenFragment"
    };

    //////追评
    public static String[] heads16 = {
            "TaskNoFragment",
    };
    /**
     * Variants 16 and 17 have a single head and the same first and last steps, differing only in
     * the middle entry.
     */
    public static String[] steps16 = {
            "TaskSecondCommentCheckGoodsUrlFragment",
            "TaskSecondCommentCopyCommentFragment",
            "TaskSecondComentScreenShotfragment"
    };

    ////////下载追评
    public static String[] heads17 = {
            "TaskNoFragment",
    };
    public static String[] steps17 = {
            "TaskSecondCommentCheckGoodsUrlFragment",
            "TaskSecondCommentCopyCommentAndDownImg",
            "TaskSecondComentScreenShotfragment"
    };

    //淘抢购
    public static String[] heads18 = {
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    /**
     * Same shape as steps0, with the TQG search step first.
     */
    public static String[] steps18 = {
            "TaskSearchGoodsTQGFragment",
            "TaskCheckGoodsUrlFragment",
            "TaskInputOrderInfoAndConfirmAddress",
            "TaskInputOrderScreenFragment"
    };

    //聚划算
    public static String[] heads19 = {
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    public static String[] steps19 = {
            "TaskSearchGoodsJHSFragment",
            "TaskCheckGoodsUrlFragment",
            "TaskInputOrderInfoAndConfirmAddress",
            "TaskInputOrderScreenFragment"
    };

    //竞品单
    public static String[] heads20 = {
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    /**
     * Variant 20 leaves out the order-input pages and ends on the two competing steps. The
     * trailing comma after the last entry is legal in a Java array initializer and adds no
     * element.
     */
    public static String[] steps20 = {
            "TaskSearchGoodsByKeywordFragment",
            "TaskCheckGoodsUrlFragment",
            "TaskCompetingQAndAFragment",
            "TaskCompetingDay1BrowseShopGoodsFragment",
    };
    /**
     * Heads 20, 21 and 22 repeat the two-entry heads used by variants 0 to 3.
     */
    public static String[] heads21 = {
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    /**
     * Only two steps, keyword search and one browsing step, with no link check or order input.
     */
    public static String[] steps21 = {
            "TaskSearchGoodsByKeywordFragment",
            "TaskCompetingDay2Step1BrowseCompetingFragment"
    };
    public static String[] heads22 = {
            "TaskNoFragment",
            "TaskGoodsInfoFragment"
    };
    /**
     * Same entries, in the same order, as steps0.
     */
    public static String[] steps22 = {
            "TaskSearchGoodsByKeywordFragment",
            "TaskCheckGoodsUrlFragment",
            "TaskInputOrderInfoAndConfirmAddress",
            "TaskInputOrderScreenFragment"
    };

}
