/*
 * SPDIF output choices; EN_TCL_MAX, ordinal 4, follows the four real values.
 */
package tclx.media;

//TCL自扩展SPDIF类型
public enum EnTCLSpdifType {
	EN_TCL_OFF ,
	EN_TCL_PCM ,
	EN_TCL_AUTO ,
	EN_TCL_PASSTHROUGH , // 透传
	EN_TCL_MAX
}
