/*
 * Public pair of DTS stream and logo types, both null until assigned.
 */
package tclx.media;

public class DtsStreamInfo {
	public EnTCLDtsStreamType streamType;
	public EnTCLDtsLogoType logoType;
}
