package app.data;

/**
 * Holds only tables and constants. The class is abstract, so it cannot be instantiated directly,
 * and the instance fields at the end can only be reached through a subclass instance. Reordering,
 * inserting or removing an entry in any table changes what every later index yields. Arrays
 * declared final still have writable elements, and the arrays not declared final can be replaced
 * outright by any class.
 */
public abstract class GameStrings {

    /**
     * Public, static and not final, so any class can reassign this at run time. Being a byte, it
     * can only hold -128 to 127.
     */
    public static byte keyLength = 20;
    /**
     * Public, static and not final, so it can be reassigned from anywhere. Its range is the byte
     * range, -128 to 127.
     */
    public static byte lengthByte = 24;
    /**
     * A two-element byte array. The casts are needed because the elements are int literals going
     * into a byte array. The reference is not final and the elements are writable, so both the
     * array and its contents can change at run time.
     */
    public static byte[] codeBytes = new byte[]{(byte) 11, (byte) 98};

    // Screen resource names
    public static final String[] screenNames = {
        "", "stips", "mainmenu", "err", "set", "qgdb_164"
    };

    // Color palette
    public static final int[] colors = {
        16777215, 16777215, 2939913, 13504246, 15257344, 16718339
    };

    /**
     * The reference is final, but the two int elements can still be overwritten by any class,
     * since the array is public.
     */
    public static final int[] hashSeeds = {
        -1345340064, -1344424032
    };

    // Character creation: profession/gender/hair options
    public static final String[][] characterOptions = {
        {"\u4fa0\u58eb", "\u672f\u58eb"}, // 侠士, 术士
        {"\u7537", "\u5973"},             // 男, 女
        {"\u53d1\u578b"},                 // 发型
        {"\u53d1\u8272"}                  // 发色
    };

    // Character creation: tab labels
    public static final String[] characterTabs = {"\u7279\u6027", "\u53d1\u5c55", "\u80cc\u666f"}; // 特性, 发展, 背景

    // Confirm / cancel-confirm dialog buttons
    public static String[] confirmLabels = {"\u786e\u5b9a", "\u53d6\u6d88"};        // 确定, 取消
    /**
     * This holds the same two labels as confirmLabels in reverse order. Here index 0 is cancel and
     * index 1 is confirm, the opposite of confirmLabels, so code that picks one table or the other
     * by index gets opposite actions for the same index.
     */
    public static String[] cancelConfirmLabels = {"\u53d6\u6d88", "\u786e\u5b9a"};   // 取消, 确定

    // Character creation: profession descriptions
    public static final String[] professionDescriptions = {
        "\u91cd\u89c6\u7269\u7406\u653b\u51fb\u7684\u8fd1\u6218\u8089\u640f\u804c\u4e1a\u3002\u9632\u5fa1\u548c\u751f\u5b58\u80fd\u529b\u5f3a\uff0c\u4f46\u662f\u7206\u53d1\u529b\u8f83\u5f31\u3002", // physical attack
        "\u91cd\u89c6\u672f\u6cd5\u653b\u51fb\u7684\u8fdc\u7a0b\u804c\u4e1a\u3002\u672f\u6cd5\u4f24\u5bb3\u9ad8\uff0c\u7206\u53d1\u529b\u5f3a\uff0c\u4f46\u662f\u9632\u5fa1\u529b\u8f83\u4f4e\u3002"  // magic attack
    };

    // Login menu items
    public static String[] loginMenuItems = {
        "\u65b0\u624b\u6ce8\u518c", // 新手注册
        "\u7ee7\u7eed\u6e38\u620f", // 继续游戏
        "\u767b\u5f55\u6ce8\u518c", // 登录注册
        "\u767b\u9646\u6e38\u620f", // 登陆游戏
        "\u6e38\u620f\u5e2e\u52a9", // 游戏帮助
        "\u4fee\u590d\u6e38\u620f", // 修复游戏
        "\u8d26\u53f7\u670d\u52a1", // 账号服务
        "\u5173\u4e8e\u6211\u4eec", // 关于我们
        "\u9000\u51fa\u6e38\u620f"  // 退出游戏
    };

    // Chat channel prefix characters
    public static String[] channelPrefixChars = {
        "\u7efc", "\u4e16", "\u9635", "\u5e2e", "\u961f", "\u533a", "\u79c1", "\u7cfb"
        // 综, 世, 阵, 帮, 队, 区, 私, 系
    };

    // Chat channel bracket tags
    public static String[] chatTagLabels = {
        "[\u5b97]", "[\u4e16]", "[\u53cb]", "[\u533a]", "[\u961f]",
        "[\u79c1]", "[\u9635]", "[\u5e2e]", "[\u533a]", "[\u7cfb]"
        // [宗], [世], [友], [区], [队], [私], [阵], [帮], [区], [系]
    };

    // Character info tab names
    public static String[] infoTabNames = {
        "\u6982\u51b5", "\u8d27\u5e01", "\u5c5e\u6027", "\u6218\u6597", "\u79f0\u53f7", "\u8363\u8a89", "\u72b6\u6001"
        // 概况, 货币, 属性, 战斗, 称号, 荣誉, 状态
    };

    // Character panel tab names
    public static String[] panelTabNames = {
        "\u6982\u51b5", "\u5c5e\u6027", "\u8be6\u60c5", "\u8363\u8a89" // 概况, 属性, 详情, 荣誉
    };

    // RPG attribute names
    public static String[] attributeNames = {
        "\u751f\u547d", "\u5185\u529b", "\u529b\u91cf", "\u4f53\u8d28", "\u672f\u6cd5", // 生命, 内力, 力量, 体质, 术法
        "\u611f\u77e5", "\u547d\u4e2d", "\u56de\u907f", "\u8fd0\u6c14",                   // 感知, 命中, 回避, 运气
        "\u6700\u5927\u7cbe\u529b", "\u6700\u5927\u751f\u547d", "\u6700\u5927\u9b54\u6cd5", // 最大精力, 最大生命, 最大魔法
        "\u5916\u529f\u653b\u51fb\u529b", "\u5916\u529f\u9632\u5fa1\u529b",               // 外功攻击力, 外功防御力
        "\u5185\u529f\u653b\u51fb\u529b", "\u5185\u529f\u9632\u5fa1\u529b",               // 内功攻击力, 内功防御力
        "\u547d\u4e2d\u7387", "\u56de\u907f\u7387", "\u66b4\u51fb\u7387",                 // 命中率, 回避率, 暴击率
        "\u79fb\u52a8\u901f\u5ea6", "\u751f\u547d\u6062\u590d\u901f\u5ea6", "\u9b54\u6cd5\u6062\u590d\u901f\u5ea6"
        // 移动速度, 生命恢复速度, 魔法恢复速度
    };

    // Basic attribute names (first 9)
    public static String[] basicAttributeNames = {
        "\u751f\u547d", "\u5185\u529b", "\u529b\u91cf", "\u4f53\u8d28", "\u672f\u6cd5",
        "\u611f\u77e5", "\u547d\u4e2d", "\u56de\u907f", "\u8fd0\u6c14"
    };

    // Combat attribute names (4 damage types)
    public static String[] combatAttributeNames = {
        "\u5916\u529f\u653b\u51fb\u529b", "\u5916\u529f\u9632\u5fa1\u529b", // 外功攻击力, 外功防御力
        "\u5185\u529f\u653b\u51fb\u529b", "\u5185\u529f\u9632\u5fa1\u529b"  // 内功攻击力, 内功防御力
    };

    // Element damage names
    public static String[] elementDamageNames = {
        "\u51b0\u4f24\u5bb3", "\u706b\u4f24\u5bb3", "\u96f7\u4f24\u5bb3", "\u7075\u4f24\u5bb3", "\u5f71\u4f24\u5bb3", // 冰伤害, 火伤害, 雷伤害, 灵伤害, 影伤害
        "\u51b0\u6297\u6027", "\u706b\u6297\u6027", "\u96f7\u6297\u6027", "\u7075\u6297\u6027", "\u5f71\u6297\u6027"  // 冰抗性, 火抗性, 雷抗性, 灵抗性, 影抗性
    };

    // Skill type names
    public static String[] skillTypeNames = {
        "\u6b66 \u672f", "\u7075 \u529b", "\u609f \u6027", "\u70bc \u672f", "\u9b45 \u529b" // 武术, 灵力, 悟性, 炼术, 魅力
    };

    // Armor type names
    public static String[] armorTypeNames = {
        "\u5e03\u7532", "\u8f7b\u7532", "\u91cd\u7532" // 布甲, 轻甲, 重甲
    };

    // Item category names
    public static String[] itemCategoryNames = {
        "\u88c5", "\u836f", "\u6750", "\u6742", "\u7075" // 装, 药, 材, 杂, 灵
    };

    // Shop tab names
    public static String[] shopTabNames = {
        "1 \u70ed\u5356\u5546\u54c1", "2 \u4fc3\u9500\u5546\u54c1",
        "3 \u65e5\u5e38\u7528\u54c1", "4 \u5929\u6750\u5730\u5b9d",
        "5 \u6cd5\u5b9d\u9a91\u5ba0", "6 \u5a5a\u5e86\u7ed3\u4e49", "7 \u9650\u91cf\u5546\u54c1"
        // 1 热卖商品, 2 促销商品, 3 日常用品, 4 天材地宝, 5 法宝骑宠, 6 婚庆结义, 7 限量商品
    };

    // Shop location names
    public static String[] shopNames = {
        "1 \u5929\u7a7a\u5546\u57ce", "2 \u5de5\u8d44\u5546\u57ce", "3 \u5145\u503c"
        // 1 天空商城, 2 工资商城, 3 充值
    };

    // Game settings option names
    public static String[] settingOptionNames = {
        "1 \u81ea\u52a8\u63a8\u8350\u914d\u7f6e", "2 \u5c4f\u853d\u5176\u4ed6\u73a9\u5bb6",   // 自动推荐配置, 屏蔽其他玩家
        "3 \u5173\u95ed\u804a\u5929\u6eda\u52a8", "4 \u8f83\u9ad8\u753b\u9762\u8d28\u91cf",   // 关闭聊天滚动, 较高画面质量
        "5 \u663e\u793a\u7f29\u7565\u5730\u56fe", "6 \u52a0\u901f\u6587\u5b57\u663e\u793a",   // 显示缩略地图, 加速文字显示
        "7 \u5176\u4ed6\u73a9\u5bb6\u540d\u5b57", "8 \u5207\u6362\u5bf9\u8bdd\u6309\u94ae"    // 其他玩家名字, 切换对话按钮
    };

    // Trade action labels
    public static String[] tradeActionLabels = {
        "\u6211\u8981\u4e70", "\u6211\u8981\u5356", "\u6211\u5df2\u7ade\u4ef7", "\u6211\u6b63\u5728\u5356"
        // 我要买, 我要卖, 我已竞价, 我正在卖
    };

    // Auction mode names
    public static String[] auctionModeNames = {
        "\u641c\u7d22", "\u7ade\u4ef7", "\u51fa\u552e" // 搜索, 竞价, 出售
    };

    // Currency names
    public static String[] currencyNames = {
        "\u91d1", "\u4fa0\u4e49\u503c", "\u8363\u8a89\u503c", "\u4fee\u4ed9\u503c", // 金, 侠义值, 荣誉值, 修仙值
        "\u5584\u6076\u503c", "\u5de5\u8d44", "\u5e2e\u8d21", "\u4ee3\u5e01",       // 善恶值, 工资, 帮贡, 代币
        "\u9b54\u6676", "\u7075\u9b44", "\u5929\u7a7a\u5e01"                        // 魔晶, 灵魄, 天空币
    };

    // Skill storage actions
    public static String[] skillStorageActions = {
        "\u53d6\u51fa\u6280\u80fd", "\u5b58\u5165\u4ed3\u5e93", "\u67e5\u770b\u8be6\u60c5", "\u4fdd\u5b58\u66f4\u6539"
        // 取出技能, 存入仓库, 查看详情, 保存更改
    };

    // Title actions
    public static String[] titleActions = {
        "\u88c5\u914d\u79f0\u53f7", "\u5378\u8f7d\u79f0\u53f7", "\u67e5\u770b\u8be6\u60c5", "\u4fdd\u5b58\u66f4\u6539"
        // 装配称号, 卸载称号, 查看详情, 保存更改
    };

    // View return actions
    public static String[] viewReturnActions = {
        "\u67e5\u770b\u8be6\u60c5", "\u8fd4\u56de" // 查看详情, 返回
    };

    // Attribute bonus actions
    public static String[] bonusActions = {
        "\u4fdd\u5b58\u52a0\u70b9", "\u91cd\u7f6e\u52a0\u70b9" // 保存加点, 重置加点
    };

    // Social interaction actions
    public static String[] socialActions = {
        "\u67e5\u770b", "\u6084\u6084\u8bdd", "\u52a0\u597d\u53cb", "\u9080\u8bf7\u5165\u5e2e", // 查看, 悄悄话, 加好友, 邀请入帮
        "\u4ea4\u6613", "\u8fdb\u5165\u5546\u5e97", "\u7ec4\u961f", "\u5207\u78cb",          // 交易, 进入商店, 组队, 切磋
        "\u90ae\u4ef6", "\u4e3e\u62a5"                                                       // 邮件, 举报
    };

    // Return/quit actions
    public static String[] returnQuitActions = {
        "\u8fd4\u56de\u4eba\u7269\u9009\u62e9", "\u9000\u51fa\u6e38\u620f" // 返回人物选择, 退出游戏
    };

    // Feed actions
    public static String[] feedActions = {
        "\u8bbe\u7f6e\u9972\u6599", "\u505c\u6b62\u81ea\u52a8\u5582\u98df" // 设置饲料, 停止自动喂食
    };

    // Pet/mount actions
    public static String[] petActions = {
        "\u590d\u6d3b\u5750\u9a91", "\u5750\u9a91\u5c5e\u6027", "\u5750\u9a91\u6280\u80fd", // 复活坐骑, 坐骑属性, 坐骑技能
        "\u5750\u9a91\u7075\u7a74", "\u4e0a\u9a6c", "\u4e0b\u9a6c", "\u57f9\u517b",       // 坐骑灵穴, 上马, 下马, 培养
        "\u91cd\u751f", "\u653e\u751f", "\u5750\u9a91\u8fdb\u5316", "\u8fdb\u5316\u8bf4\u660e", // 重生, 放生, 坐骑进化, 进化说明
        "\u6269\u5c55\u5750\u9a91\u680f", "\u5438\u6536\u5ba0\u7269", "\u6750\u6599\u5582\u517b", // 扩展坐骑栏, 吸收宠物, 材料喂养
        "\u9972\u6599\u5582\u517b", "\u81ea\u52a8\u5582\u98df", "\u5347\u7ea7\u6280\u80fd",   // 饲料喂养, 自动喂食, 升级技能
        "\u5b66\u4e60\u6280\u80fd", "\u6280\u80fd\u8be6\u60c5", "\u9057\u5fd8\u6280\u80fd"     // 学习技能, 技能详情, 遗忘技能
    };

    // Equipment actions
    public static String[] equipActions = {
        "\u9009\u62e9", "\u67e5\u770b", "\u88c5\u914d", "\u5378\u4e0b", // 选择, 查看, 装配, 卸下
        "\u5c5e\u6027\u5347\u7ea7", "\u4e22\u5f03", "\u7b49\u7ea7\u8fd8\u539f", "\u6cd5\u5b9d\u7ee7\u627f" // 属性升级, 丢弃, 等级还原, 法宝继承
    };

    // Upgrade actions
    public static String[] upgradeActions = {
        "\u5347\u7ea7", "\u5347\u7ea7\u8bf4\u660e" // 升级, 升级说明
    };

    // Treasure level description
    public static String treasureLevelDescription =
        "\u6cd5\u5b9d\u5c5e\u6027\u7b49\u7ea7\u8d8a\u9ad8\u5c5e\u6027\u8d8a\u5f3a\uff0c\u6bcf\u6b21\u5347\u7ea7\u4e00\u5b9a\u80fd\u63d0\u5347\u6cd5\u5b9d\u7ecf\u9a8c\u503c\uff0c\u4f46\u53ea\u6709\u4e00\u5b9a\u6982\u7387\u80fd\u591f\u76f4\u63a5\u5347\u7ea7\u3002";
        // 法宝属性等级越高属性越强，每次升级一定能提升法宝经验值，但只有一定概率能够直接升级。

    // Treasure select actions
    public static String[] treasureSelectActions = {
        "\u9009\u62e9\u6cd5\u5b9d", "\u786e\u5b9a\u7ee7\u627f" // 选择法宝, 确定继承
    };

    // Guild lobby actions
    public static String[] guildLobbyActions = {
        "\u67e5\u770b\u8be6\u60c5", "\u7533\u8bf7\u52a0\u5165", "\u53d1\u8d77\u57ce\u6218" // 查看详情, 申请加入, 发起城战
    };

    // Guild management actions
    public static String[] guildActions = {
        "\u7533\u8bf7\u52a0\u5165", "\u7533\u8bf7\u5217\u8868", "\u6210\u5458\u5217\u8868", "\u4e0a\u5468\u8d21\u732e", // 申请加入, 申请列表, 成员列表, 上周贡献
        "\u672c\u5468\u8d21\u732e", "\u5e2e\u4f1a\u51b3\u7b56", "\u9000\u51fa\u5e2e\u4f1a", "\u4fee\u6539\u516c\u544a",     // 本周贡献, 帮会决策, 退出帮会, 修改公告
        "\u4fee\u6539\u5ba3\u8a00", "\u5ba1\u6279\u5e2e\u6218", "\u7b49\u7ea7\u7ba1\u7406", "\u5de5\u8d44\u7ba1\u7406",     // 修改宣言, 审批帮战, 等级管理, 工资管理
        "\u89e3\u6563\u5e2e\u4f1a", "\u53d6\u6d88\u89e3\u6563", "\u8fd4\u56de"                                          // 解散帮会, 取消解散, 返回
    };

    // Enable/disable labels table
    public static String[] toggleLabels = {
        "\u5f00\u542f", "\u5173\u95ed" // 开启, 关闭
    };

    // Guild member management actions
    public static String[] guildManageActions = {
        "\u67e5\u770b\u8be6\u60c5", "\u5141\u8bb8\u7533\u8bf7", "\u62d2\u7edd\u7533\u8bf7", "\u79c1\u804a", // 查看详情, 允许申请, 拒绝申请, 私聊
        "\u52a0\u597d\u53cb", "\u7ec4\u961f", "\u90ae\u4ef6", "\u63d0\u5347\u804c\u52a1",                   // 加好友, 组队, 邮件, 提升职务
        "\u964d\u4f4e\u804c\u52a1", "\u79fb\u4ea4\u5e2e\u4e3b", "\u5de5\u8d44\u8c03\u63a7", "\u5f00\u9664\u5e2e\u7c4d", // 降低职务, 移交帮主, 工资调控, 开除帮籍
        "\u8fd4\u56de"                                                                                  // 返回
    };

    // Donate actions
    public static String[] donateActions = {
        "\u6350\u732e\u7269\u54c1", "\u6350\u732e\u91d1\u94b1", "\u67e5\u770b\u8be6\u60c5" // 捐献物品, 捐献金钱, 查看详情
    };

    // Shortcut actions
    public static String[] shortcutActions = {
        "\u67e5\u770b\u8be6\u60c5", "\u8bbe\u7f6e\u5feb\u6377\u952e", "\u9057\u5fd8\u6280\u80fd" // 查看详情, 设置快捷键, 遗忘技能
    };

    // Shortcut bar actions
    public static String[] shortcutBarActions = {
        "\u8bbe\u7f6e", "\u4fdd\u5b58\u5feb\u6377\u680f" // 设置, 保存快捷栏
    };

    // Settings panel actions
    public static String[] settingActions = {
        "\u8bbe\u7f6e", "\u67e5\u770b\u8be6\u60c5", "\u5220\u9664", "\u4fdd\u5b58\u8bbe\u7f6e" // 设置, 查看详情, 删除, 保存设置
    };

    // Transfer accept actions
    public static String[] transferAcceptActions = {
        "\u63a5\u53d7\u5e76\u4f20\u9001", "\u63a5\u53d7\u5e76\u5bfb\u8def", "\u63a5\u53d7\u4e0d\u5bfb\u8def" // 接受并传送, 接受并寻路, 接受不寻路
    };

    // Transfer or path actions
    public static String[] transferPathActions = {
        "\u63a5\u53d7\u5e76\u5bfb\u8def", "\u63a5\u53d7\u4e0d\u5bfb\u8def" // 接受并寻路, 接受不寻路
    };

    // Item pickup actions
    public static String[] itemPickActions = {
        "\u67e5\u770b\u7269\u54c1", "\u9009\u62e9\u7269\u54c1", "\u5b8c\u6210\u4efb\u52a1" // 查看物品, 选择物品, 完成任务
    };

    // Item discard actions
    public static String[] itemDiscardActions = {
        "\u9009\u62e9", "\u8be6\u60c5", "\u653e\u5f03" // 选择, 详情, 放弃
    };

    // Task actions
    public static String[] taskActions = {
        "\u4f20\u9001", "\u5bfb\u8def", "\u8be6\u60c5", "\u653e\u5f03\u4efb\u52a1" // 传送, 寻路, 详情, 放弃任务
    };

    // Teleport actions
    public static String[] teleportActions = {
        "\u5bfb\u8def", "\u4f20\u9001", "\u8be6\u60c5" // 寻路, 传送, 详情
    };

    // Inventory item actions
    public static String[] inventoryActions = {
        "\u88c5\u5907", "\u4f7f\u7528", "\u9009\u62e9", "\u67e5\u770b", "\u4e22\u5f03",
        "\u5168\u90e8\u4f7f\u7528", "\u6253\u5305\u90ae\u5bc4", "\u6574\u7406",
        "\u6dfb\u81f3\u5feb\u6377\u680f", "\u6dfb\u81f3\u804a\u5929", "\u4fee\u590d\u788e\u88c2",
        "\u79fb\u52a8", "\u57f9\u517b\u5143\u9b42", "\u80cc\u5305\u6269\u5bb9", "\u6446\u644a", "\u5206\u89e3"
        // 装备, 使用, 选择, 查看, 丢弃, 全部使用, 打包邮寄, 整理,
        // 添至快捷栏, 添至聊天, 修复碎裂, 移动, 培养元魂, 背包扩容, 摆摊, 分解
    };

    // Battle signup actions
    public static String[] battleSignupLabels = {
        "\u62a5\u540d\u53c2\u6218", "\u4e0a\u573a\u6218\u62a5", "\u672c\u573a\u4fe1\u606f", "\u5e2e\u52a9" // 报名参战, 上场战报, 本场信息, 帮助
    };

    // Repair actions
    public static String[] repairActions = {
        "\u4fee\u7406", "\u4fee\u7406\u8eab\u4e0a\u5168\u90e8", "\u4fee\u7406\u5168\u90e8", "\u67e5\u770b" // 修理, 修理身上全部, 修理全部, 查看
    };

    // Trade buy/sell actions
    public static String[] tradeBuySellActions = {
        "\u8d2d\u4e70", "\u5356\u51fa", "\u6dd8\u5b9d", "\u67e5\u770b", "\u79fb\u52a8", "\u6574\u7406",
        "\u5356\u51fa\u5168\u90e8\u767d\u88c5", "\u5356\u51fa\u5168\u90e8\u7eff\u88c5", "\u5356\u51fa\u5168\u90e8\u7d2b\u88c5" // 购买, 卖出, 淘宝, 查看, 移动, 整理, 卖出全部白装, 绿装, 紫装
    };

    // Equipment select actions
    public static String[] equipSelectActions = {
        "\u9009\u62e9\u88c5\u5907", "\u786e\u5b9a\u7ee7\u627f" // 选择装备, 确定继承
    };

    // Weapon select actions
    public static String[] weaponSelectActions = {
        "\u9009\u62e9\u795e\u5668", "\u786e\u5b9a\u7ee7\u627f" // 选择神器, 确定继承
    };

    // Forge/enhance actions
    public static String[] forgeActions = {
        "\u786e\u5b9a\u5f3a\u5316", "\u786e\u5b9a\u70bc\u5316", "\u786e\u5b9a\u5f00\u5b54", // 确定强化, 确定炼化, 确定开孔
        "\u786e\u5b9a\u9576\u5d4c", "\u8bbe\u7f6e\u5e78\u8fd0\u7b26", "\u53d6\u6d88\u5e78\u8fd0\u7b26"       // 确定镶嵌, 设置幸运符, 取消幸运符
    };

    // Compose actions
    public static String[] composeActions = {
        "\u5408\u6210\u7269\u54c1-\u7ed1\u5b9a\u6750\u6599\u4f18\u5148",
        "\u5408\u6210\u975e\u7ed1\u5b9a\u7269\u54c1",
        "\u8be6\u7ec6"
        // 合成物品-绑定材料优先, 合成非绑定物品, 详细
    };

    // Craft/crafting system actions
    public static String[] craftActions = {
        "\u6253\u9020\u7ed1\u5b9a\u88c5\u5907(\u4e0d\u53ef\u4ea4\u6613)",
        "\u6253\u9020\u975e\u7ed1\u5b9a\u88c5\u5907(\u53ef\u4ea4\u6613)",
        "\u8be6\u7ec6"
        // 打造绑定装备(不可交易), 打造非绑定装备(可交易), 详细
    };

    // Compose start actions
    public static String[] composeStartActions = {
        "\u5f00\u59cb\u5408\u6210", "\u8be6\u7ec6" // 开始合成, 详细
    };

    // Craft start actions
    public static String[] craftStartActions = {
        "\u5f00\u59cb\u6253\u9020", "\u8be6\u7ec6" // 开始打造, 详细
    };

    // Trade slot actions
    public static String[] tradeSlotActions = {
        "\u9009\u81f3\u4ea4\u6613\u680f", "\u4ece\u4ea4\u6613\u680f\u64a4\u9500", "\u8be6\u60c5",       // 选至交易栏, 从交易栏撤销, 详情
        "\u4fee\u6539\u91d1\u94b1", "\u9501\u5b9a\u4ea4\u6613", "\u53d6\u6d88\u9501\u5b9a", "\u786e\u5b9a\u4ea4\u6613" // 修改金钱, 锁定交易, 取消锁定, 确定交易
    };

    // Shop actions
    public static String[] shopActions = {
        "\u4e0a\u67b6", "\u4e0b\u67b6", "\u6539\u4ef7", "\u67e5\u770b", "\u5f00\u4e1a",
        "\u4fee\u6539\u5e97\u540d", "\u8d2d\u4e70", "\u9500\u552e\u8bb0\u5f55", "\u6536\u644a"
        // 上架, 下架, 改价, 查看, 开业, 修改店名, 购买, 销售记录, 收摊
    };

    // Shop visit actions
    public static String[] shopVisitActions = {
        "\u67e5\u770b", "\u4f20\u9001" // 查看, 传送
    };

    // Warehouse actions
    public static String[] warehouseActions = {
        "\u79fb\u51fa\u4ed3\u5e93", "\u79fb\u8fdb\u4ed3\u5e93", "\u5b58\u5165\u91d1\u94b1", "\u53d6\u51fa\u91d1\u94b1", // 移出仓库, 移进仓库, 存入金钱, 取出金钱
        "\u8be6\u60c5", "\u79fb\u52a8", "\u6574\u7406\u4ed3\u5e93", "\u6574\u7406\u80cc\u5305",                       // 详情, 移动, 整理仓库, 整理背包
        "\u4e22\u5f03", "\u4ed3\u5e93\u6269\u5bb9"                                                                 // 丢弃, 仓库扩容
    };

    // Unequip actions
    public static String[] unequipActions = {
        "\u67e5\u770b", "\u5378\u4e0b", "\u9009\u62e9", "\u4fee\u590d\u788e\u88c2", "\u8fd4\u56de" // 查看, 卸下, 选择, 修复碎裂, 返回
    };

    // Equipment view actions
    public static String[] equipViewActions = {
        "\u67e5\u770b\u88c5\u5907", "\u67e5\u770b\u5750\u9a91", "\u67e5\u770b\u6cd5\u5b9d", "\u67e5\u770b\u5e2e\u4f1a\u6280\u80fd" // 查看装备, 查看坐骑, 查看法宝, 查看帮会技能
    };

    // Move cancel actions
    public static String[] moveCancelActions = {
        "\u653e\u4e0b", "\u53d6\u6d88\u79fb\u52a8" // 放下, 取消移动
    };

    // Relation category tabs
    public static String[] relationTabs = {
        "\u597d\u53cb", "\u9ed1\u540d\u5355", "\u4ec7\u654c" // 好友, 黑名单, 仇敌
    };

    // Friend actions
    public static String[] friendActions = {
        "\u79c1\u804a", "\u5bc4\u4fe1", "\u7ec4\u961f", "\u9080\u8bf7\u5165\u5e2e", // 私聊, 寄信, 组队, 邀请入帮
        "\u5220\u9664\u597d\u53cb", "\u65b0\u589e\u597d\u53cb", "\u52a0\u4e3a\u597d\u53cb", "\u67e5\u770b\u8be6\u60c5", // 删除好友, 新增好友, 加为好友, 查看详情
        "\u62c9\u9ed1\u540d\u5355", "\u5220\u9664\u4ec7\u4eba"                                               // 拉黑名单, 删除仇人
    };

    // Add/delete actions
    public static String[] addDeleteActions = {
        "\u6dfb\u52a0", "\u5220\u9664" // 添加, 删除
    };

    // Add only action
    public static String[] addActions = {
        "\u6dfb\u52a0" // 添加
    };

    // Team member actions
    public static String[] teamMemberActions = {
        "\u5f00\u9664", "\u79fb\u4ea4\u961f\u957f", "\u67e5\u770b", "\u9000\u51fa\u961f\u4f0d", "\u89e3\u6563\u961f\u4f0d"
        // 开除, 移交队长, 查看, 退出队伍, 解散队伍
    };

    // Error and status messages
    public static String featureUnavailableMsg = "\u8be5\u529f\u80fd\u6682\u65f6\u8fd8\u6ca1\u6709\u5f00\u653e\uff01"; // 该功能暂时还没有开放！
    public static String channelUnavailableMsg = "\u6b64\u9891\u9053\u5c1a\u672a\u5f00\u901a\uff01"; // 此频道尚未开通！

    // Chat channel actions
    public static String[] channelActions = {
        "\u9891\u9053\u53d1\u8a00", "\u67e5\u770b\u7269\u54c1", "\u67e5\u770b\u4efb\u52a1", "\u67e5\u770b\u644a\u4f4d", // 频道发言, 查看物品, 查看任务, 查看摊位
        "\u79c1\u804a", "\u67e5\u770b\u8be6\u60c5", "\u52a0\u597d\u53cb", "\u7ec4\u961f", "\u90ae\u4ef6",             // 私聊, 查看详情, 加好友, 组队, 邮件
        "\u9080\u8bf7\u5165\u4f1a", "\u9ed1\u540d\u5355", "\u4e3e\u62a5", "\u804a\u5929\u8bbe\u7f6e"                 // 邀请入会, 黑名单, 举报, 聊天设置
    };

    // Study skill actions
    public static String[] studyViewActions = {
        "\u5b66\u4e60", "\u67e5\u770b" // 学习, 查看
    };

    // Transfer return actions
    public static String[] transferReturnActions = {
        "\u4f20\u9001", "\u8fd4\u56de" // 传送, 返回
    };

    // Mail actions
    public static String[] mailActions = {
        "\u66f4\u591a", "\u56de\u590d", "\u6dfb\u52a0\u597d\u53cb", "\u5199\u90ae\u4ef6", "\u6536\u9644\u4ef6",
        "\u67e5\u770b\u9644\u4ef6", "\u9000\u56de\u90ae\u4ef6", "\u5220\u9664", "\u5220\u9664\u5df2\u8bfb",
        "\u6536\u85cf\u90ae\u4ef6", "\u53d6\u6d88\u6536\u85cf"
        // 更多, 回复, 添加好友, 写邮件, 收附件, 查看附件,
        // 退回邮件, 删除, 删除已读, 收藏邮件, 取消收藏
    };

    // Mail edit actions
    public static String[] mailEditActions = {
        "\u53d1\u9001\u90ae\u4ef6", "\u4fee\u6539\u6536\u4fe1\u4eba", "\u4fee\u6539\u6807\u9898",
        "\u4fee\u6539\u5185\u5bb9", "\u4fee\u6539\u9644\u4ef6", "\u4fee\u6539\u91d1\u5e01",
        "\u4fee\u6539\u91d1\u5e01\u4ef7\u683c", "\u4fee\u6539\u5929\u7a7a\u5e01\u4ef7\u683c"
        // 发送邮件, 修改收信人, 修改标题, 修改内容, 修改附件, 修改金币,
        // 修改金币价格, 修改天空币价格
    };

    // Enter/delete return actions
    public static String[] enterDeleteReturnActions = {
        "\u8fdb\u5165\u6e38\u620f", "\u5220\u9664", "\u8fd4\u56de" // 进入游戏, 删除, 返回
    };

    // Online status labels
    public static String[] onlineStatusLabels = {
        "\u5728\u7ebf", "\u79bb\u7ebf" // 在线, 离线
    };

    // Seek/return actions
    public static String[] seekReturnActions = {
        "\u5bfb\u8def", "\u8fd4\u56de" // 寻路, 返回
    };

    // Dungeon actions
    public static String[] dungeonActions = {
        "\u521b\u5efa\u526f\u672c", "\u8fdb\u5165\u526f\u672c", "\u67e5\u770b\u8be6\u60c5" // 创建副本, 进入副本, 查看详情
    };

    // Auction list actions
    public static String[] auctionListActions = {
        "\u4e00\u53e3\u4e70\u4e0b", "\u7ade\u4ef7\u8d2d\u4e70", "\u67e5\u770b\u8be6\u60c5",
        "\u91cd\u65b0\u641c\u7d22", "\u51fa\u552e\u7269\u54c1", "\u64a4\u9500\u51fa\u552e"
        // 一口买下, 竞价购买, 查看详情, 重新搜索, 出售物品, 撤销出售
    };

    // Territory actions
    public static String[] territoryActions = {
        "\u8d2d\u4e70\u9886\u5730", "\u66f4\u6362\u98ce\u683c" // 购买领地, 更换风格
    };

    // Build/upgrade actions
    public static String[] buildUpgradeActions = {
        "\u5efa\u9020", "\u5347\u7ea7" // 建造, 升级
    };

    // Scene navigation actions
    public static String[] sceneActions = {
        "\u5b50\u573a\u666f", "\u4f20\u9001", "\u5bfb\u8def", "\u67e5\u770b\u8be6\u60c5", "\u641c\u7d22", "\u6211\u7684\u4f4d\u7f6e"
        // 子场景, 传送, 寻路, 查看详情, 搜索, 我的位置
    };

    // Storage slot actions
    public static String[] storageActions = {
        "\u53d6\u51fa\u5b58\u6863", "\u65b0\u5efa\u5b58\u6863", "\u4fee\u6539\u540d\u5b57", "\u5220\u9664\u5b58\u6863" // 取出存档, 新建存档, 修改名字, 删除存档
    };

    // Weapon refine actions
    public static String[] refineActions = {
        "\u94f8\u9b42", "\u7cbe\u70bc", "\u8fdb\u9636", "\u5b89\u88c5", "\u5378\u4e0b", "\u67e5\u770b", "\u7ee7\u627f" // 铸魂, 精炼, 进阶, 安装, 卸下, 查看, 继承
    };

    // Soul forge actions
    public static String[] soulForgeActions = {
        "\u94f8\u9b42", "\u8bbe\u7f6e\u5b8c\u7f8e\u7b26", "\u53d6\u6d88\u5b8c\u7f8e\u7b26" // 铸魂, 设置完美符, 取消完美符
    };

    // Reward actions
    public static String[] rewardActions = {
        "\u67e5\u770b\u8be6\u60c5", "\u9886\u53d6\u5956\u52b1", "\u67e5\u770b\u5956\u52b1", "\u67e5\u770b\u7269\u54c1\u8be6\u60c5", "\u8fd4\u56de"
        // 查看详情, 领取奖励, 查看奖励, 查看物品详情, 返回
    };

    // Online/offline presence
    public static String[] presenceLabels = {
        "\u5728\u7ebf", "\u79bb\u7ebf" // 在线, 离线
    };

    // Equipment slot names
    public static String[] equipmentSlotNames = {
        "\u62ab\u80a9",   // 披肩
        "\u5934\u76d4",   // 头盔
        "\u80f8\u7532",   // 胸甲
        "\u62a4\u8eab\u7b26", // 护身符
        "\u6b66\u5668",   // 武器
        "\u62a4\u624b",   // 护手
        "\u8170\u5e26",   // 腰带
        "\u62a4\u817f",   // 护腿
        "\u6212\u6307",   // 戒指
        "\u978b\u5b50",   // 鞋子
        "\u65f6\u88c5",   // 时装
        "\u6212\u6307"    // 戒指
    };

    // Craft material type names
    public static String[] craftMaterialNames = {
        "0", "\u88c1\u7f1d", "\u76ae\u9769", "\u953b\u9020", "\u98df\u54c1\u52a0\u5de5", // 裁缝, 皮革, 锻造, 食品加工
        "\u5236\u836f", "\u5b9d\u77f3", "\u6750\u6599", "8", "9", "\u5176\u4ed6"       // 制药, 宝石, 材料, 8, 9, 其他
    };

    // Character attribute names
    public static final String[] extraAttributeNames = {
        "\u751f\u547d", "\u5185\u529b", "\u529b\u91cf", "\u4f53\u8d28", "\u672f\u6cd5", // 生命, 内力, 力量, 体质, 术法
        "\u611f\u77e5", "\u547d\u4e2d", "\u56de\u907f", "\u8fd0\u6c14", "\u7cbe\u529b"   // 感知, 命中, 回避, 运气, 精力
    };

    // Loading progress messages
    public static final String[] connectionMessages = {
        "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u6b63\u5728\u81ea\u52a8\u91cd\u8fde...",
        "\u8fde\u63a5\u7f51\u7edc",
        "\u83b7\u53d6\u670d\u52a1\u5668\u5217\u8868",
        "\u52a0\u8f7d\u5fc5\u8981\u8d44\u6e90",
        "\u83b7\u53d6\u89d2\u8272\u4fe1\u606f",
        "\u767b\u9646\u89d2\u8272",
        "\u4e0b\u8f7d\u573a\u666f\u8d44\u6e90",
        "\u6784\u5efa\u6e38\u620f\u4e16\u754c",
        "\u4e0b\u8f7dNPC\u8d44\u6e90",
        "\u4fdd\u5b58\u8d44\u6e90"
    };

    public static final String[] loginTips = {
            "在游戏中请妥善保管自己的游戏账号", "傲世天下向您保证永久免费，请放心游戏",
            "连接速度和网络环境有关，请耐心等候", "如果不能正常进入游戏，请拨打客服10000000000",
            "傲世天下客服不会以任何形式索取玩家的游戏账号！"
    };
    /**
     * Has seven entries, parallel to rechargeDescriptions, and both are in the same ascending
     * order. Index 0 is 10 and pairs with the "10元" text, index 6 is 500 and pairs with the "500元"
     * text. The figures inside the description text are literal and are not computed from these
     * amounts, so changing an amount here does not change its text.
     */
    static final int[] rechargeAmounts = {10, 20, 30, 50, 100, 300, 500};
    /**
     * The in-text figures follow fixed ratios. The wage bonus is half the coins, rounded down, for
     * example 525 coins give 262 wage. The guild bonus is one fifth of the coins, rounded down,
     * for example 206 coins give 41. The coins per unit rise with the tier: 10 gives 100 (ten per
     * unit), 50 gives 525 (10.5 per unit), and 100 and above give eleven per unit, for example 300
     * gives 3300. Keep all three figures consistent when editing a tier.
     */
    static final String[] rechargeDescriptions = {
            "10元充值卡：\n得到100天空币，获赠50工资，所属帮会增加20工资。",
            "20元充值卡：\n得到206天空币，获赠103工资，所属帮会增加41工资。",
            "30元充值卡：\n得到312天空币，获赠156工资，所属帮会增加62工资。",
            "50元充值卡：\n得到525天空币，获赠262工资，所属帮会增加105工资。",
            "100元充值卡：\n得到1100天空币，获赠550工资，所属帮会增加220工资。",
            "300元充值卡：\n得到3300天空币，获赠1650工资，所属帮会增加660工资。",
            "500元充值卡：\n得到5500天空币，获赠2750工资，所属帮会增加1100工资。"
    };

    /**
     * Ten help lines, one per field of the character summary, in display order. Only the text says
     * which field each line belongs to. Inserting a line shifts every later one onto the wrong
     * field.
     */
    static final String[] characterInfoDescriptions = {
            "您的姓名", "您现在的职业", "每次转生继承一定比例转生前属性,10次以内每次转生能得到自由属性点", "您的等级,等级越高,属性总值越多", "您的经验值百分比,当达到100%就会升级", "你所属阵营,敌对阵营的玩家可能会攻击你,新手会受到保护", "你所在帮会,帮会是你的归属,加入帮会参与建城能得到很多好处", "您在帮会内的职务,可以通过同帮会内职务更高的玩家提升,最高为帮主", "您的性别,只有男女之分", "和您有婚姻关系的另一个玩家的名字"
    };

    /**
     * Ten entries, ordered differently from currencyNames, which has eleven. Entry 0 describes the
     * recharge currency, while currencyNames[0] is gold, and entry 3 is a note about the gold cap
     * rather than a currency of its own. An index into one table therefore does not select the
     * matching entry of the other.
     */
    static final String[] currencyDescriptions = {
            "通过充值获得的货币,可以用来购买天空商城的强大道具", "充值返还,参与活动和帮会等途径能得到工资,用来购买工资商城的道具", "通过做任务,打怪获得的游戏币,可以在游戏内流通", "金币若达到上限则超过的部分会消失.请注意您的金币上限", "在仙界农场劳动可以获得魔晶，魔晶用于购买法宝和坐骑相关的道具，用魔晶购买的物品都是不绑定的", "参加各种活动可以获得灵魄，灵魄用于购买法宝和坐骑相关的道具，用灵魄购买的物品都是绑定的", "参与战场,完成任务,打败敌人等方法能得到荣誉,用于兑换官职和经验", "强化装备时需要消耗的货币,可以通过购买商城的修仙符获得", "完成副本任务获得的道具,可以用来兑换一些道具", "做帮会任务和帮会副本等方式获得的货币,可以用来兑换帮会各种重要道具和技能"
    };
    /**
     * The first nine entries follow the same order as basicAttributeNames: 生命, 内力, 力量, 体质, 术法, 感知,
     * 命中, 回避, 运气. The tenth describes free points. The per-point effects are text only. One 生命
     * point adds 50 to max HP, one 力量 point adds 5 outer attack, and one 体质 point adds 3 outer
     * defense. For hit, 100 命中 points give 1%. For crit, 200 运气 points give 1%, because each point
     * gives 0.005%.
     */
    static final String[] attributeDescriptions = {
            "每1点生命提升50点实际生命值上限,生命值越大越利于生存", "每1点内力提升50点实际内力值上限,内力值会在每次施放技能的时候消耗", "每1点力量提升5点外功攻击力,能增加外功对敌人的伤害,物理攻击职业主属性", "每1点体质提升3点外功防御力,能减少外功对自己的伤害", "每1点术法提升5点内功攻击力,能增加内功对敌人的伤害,术法攻击职业主属性", "每1点感知提升3点内功防御力,能减少内功对自己的伤害", "每1点命中提升命中率0.01%,能增加打中敌人的成功率", "每1点回避提升回避率0.01%，能减少敌人打中自己的概率", "每1点运气提升暴击率0.005%，能提高打出大伤害数字的几率", "您可以手动分配的可加点数,可以分配到任何属性上去。每次转生都能获得可加点数.转生次数越高,可加点数总量越多"
    };
    /**
     * Thirty-one entries. The element lines run fire, ice, thunder, spirit, dark, while
     * elementDamageNames starts with ice and then fire. The same offset therefore does not pair an
     * element name with its description.
     */
    static final String[] combatStatDescriptions = {
            "当前生命和最大生命,当前生命为0则会死亡", "当前内力和最大内力,内力太少会不能使用技能", "用外功攻击的伤害能力,即物理攻击力", "对外功攻击的抵抗能力,即物理防御力", "用内功攻击的伤害能力,即法术攻击力", "对内功攻击的抵抗能力,即法术防御力", "攻击打中敌人的概率,命中率越高则打中敌人的可能性越大", "闪避敌人攻击的概率,回避率越高则闪避攻击的可能性越高", "攻击时产生暴击的概率,暴击时所产生的伤害较大", "减少被暴击的概率,数值越大,被暴击概率 越低", "暴击时造成额外伤害的倍率,此项越高则暴击时产生的伤害越大", "减少被暴击时受到的伤害,数值越大,被暴击后受到的伤害越小", "在地图中行走的速度,受坐骑和技能等影响", "被攻击时可以将受到的伤害反弹给对方的概率", "反弹成功时将受到的伤害数值反弹给对方的百分比", "被攻击时产生减少自己受到伤害的概率", "拆招成功时将受到的伤害数值减少的百分比", "当被攻击时,能有多少概率强制减少对方的攻击伤害,只有当对应减伤比率属性大于0时有效", "当强制减伤判定成功,能强制减少的对方的伤害百分比", "攻击时忽视被攻击者外功防御的数值", "攻击时忽视被攻击者内功防御的数值", "每次攻击附加的火元素属性伤害", "每次攻击附加的冰元素属性伤害", "每次攻击附加的雷元素属性伤害", "每次攻击附加的灵元素属性伤害", "每次攻击附加的暗元素属性伤害", "对火元素属性伤害的抵抗能力", "对冰元素属性伤害的抵抗能力", "对雷元素属性伤害的抵抗能力", "对灵元素属性伤害的抵抗能力", "对暗元素属性伤害的抵抗能力"
    };
    /**
     * Four entries: honor, rank, kills and deaths, in that order.
     */
    static final String[] honorDescriptions = {
            "参与战场,完成特定任务,打败敌人等方法能得到荣誉,用于兑换官职和经验", "官职越高,使用等量荣誉兑换经验获得的经验值就越多", "杀死玩家的总数量,杀人多代表着你与人战斗经常处于上风", "被玩家杀死的次数,次数多说明被人欺负的很惨"
    };
    /**
     * Six actions, parallel to accountDescriptions. Index i here is explained by
     * accountDescriptions[i], so the two must be reordered together.
     */
    static final String[] accountActions = {
            "修改账号密码", "重置账号密码", "设定高级密码", "绑定有效证件", "冻结帐号",
            "解冻帐号"
    };
    /**
     * The 6 to 12 character rule for the advanced password is stated only in this text. Nothing in
     * this class enforces it, so a change to the actual rule must be mirrored here by hand.
     */
    static final String[] accountDescriptions = {
            "修改游戏帐号密码需要游戏帐号，旧有密码。",
            "重置帐号密码需要游戏帐号、高级密码。帐号没有设定高级密码的情况下无法使用此功能。",
            "高级密码由6-12位数字或字母组成。高级密码用于重置帐号密码、绑定身份证件、冻结帐号、解绑帐号。请谨慎设定高级密码并不要透露给其他人，若遗忘高级密码请联系客服人员。",
            "绑定有效证件需要填写有效的身份证、军官证、学生证的号码及高级密码。绑定有效证件可用于找回高级密码、帐号密码。请尽量不要填写无效证件号码，否则将无法实现找回密码及变更绑定证件等功能。若需变更，请联系客服人员。",
            "冻结帐号之后该帐号将不再可登陆游戏。冻结帐号需要提供绑定证件号码。",
            "若您的帐号处于冻结中，可以通过此功能解除冻结，解绑后帐号可正常登陆。解绑帐号需要绑定的证件号码。"
    };
    static final String[] contributionLabels = {
            "帮贡", "绿材料点数", "紫材料点数", "金材料点数", "红材料点数"
    };
    static final String[] supportInfo = {"客服信息:", "邮件:support@mail.example", "手机:10000000000", ""};
    static final String[] emojiLabels = {
            "泪奔", "好怕怕", "大爱", "馋", "暴怒", "委屈", "闭嘴", "囧", "拜拜", "不屑", "笑", "怒了", "无语", "困暴了", "花痴", "赞", "成交", "哦耶", "OK", "剁死你", "心碎", "亲亲", "求挂机"
    };

    // Key codes for '*' and '1'
    public short starKeyCode = 42;
    /**
     * 42 and 49 equal the character codes of '*' and '1'. They also match Canvas.KEY_STAR and
     * Canvas.KEY_NUM1 in MIDP. These are instance fields, so each subclass instance carries its
     * own copy, and either copy can be changed independently.
     */
    public short numOneKeyCode = 49;

    // About screen text
    public final String aboutText = new StringBuffer("\u50b2\u4e16\u5929\u4e0b\nV").append(ByteUtil.getAppProperty("MIDlet-Version")).append("\uff08\u7248\u672c\u53f7\uff09\n\u793a\u4f8b\u5de5\u4f5c\u5ba4\n\n\u5ba2\u670d\u4fe1\u606f\uff1a\n\u90ae\u4ef6\uff1asupport@mail.example\n\u624b\u673a\uff1a10000000000\n").toString();
}
