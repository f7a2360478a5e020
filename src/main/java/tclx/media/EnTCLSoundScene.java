package tclx.media;

// 声音场景定义
public enum EnTCLSoundScene {
	EN_TCL_DESKTOP , // 默认桌面模式，非智能家居、iData等场景
	EN_TCL_HANGUP , // 挂机态音效场景
	EN_TCL_USER , // 第三方用户自定义管理
	EN_TCL_AUTO , // 自动根据内容设置声音模式
	EN_TCL_MAX
}
