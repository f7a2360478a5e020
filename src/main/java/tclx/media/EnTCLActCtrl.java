/*
 * Three action modes; EN_TCL_ACT_MAX, ordinal 3, marks their count.
 */
package tclx.media;

public enum EnTCLActCtrl {
	EN_TCL_ACT_EXEC, // 仅执行操作,但立即生效,但重启后丢失
	EN_TCL_ACT_SAVE, // 仅保存配置,当场不生效,重启后生效.
	EN_TCL_ACT_EXEC_SAVE, // 既执行操作,立即生效,也保存配置,重启后仍然生效.
	EN_TCL_ACT_MAX
}
