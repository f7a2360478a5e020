/*
 * Serves local files over HTTP with byte-range support, for files first handed out through
 * getFileHttpUrl. One lazily created instance opens an HTTP server list on the first free port
 * from 8089 upward and registers itself as the request listener. getFileHttpUrl picks the server
 * bound to the target address, adds the path to the shared set and builds a URL whose path is the
 * encoded file path. httpRequestRecieved decodes that path back, serves it only if the path is in
 * the shared set and the file exists, and parses any "bytes=" Range header into a start offset and
 * length.
 */
package com.ralsadex.ui_mediaCenter.dlna_cybergarage;

import android.net.Uri;

import com.ralsadex.ui_mediaCenter.middleware.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.cybergarage.http.HTTPRequest;
import org.cybergarage.http.HTTPRequestListener;
import org.cybergarage.http.HTTPResponse;
import org.cybergarage.http.HTTPServer;
import org.cybergarage.http.HTTPServerList;
import org.cybergarage.http.HTTPSocket;
import org.cybergarage.http.HTTPStatus;
import org.cybergarage.net.HostInterface;

/**
 * 
 * <p>
 * Description:DMS服务端文件服务类，支持断点续传功能
 * </p>
 * 
 */
public class DMSControl implements HTTPRequestListener {
	private static final String TAG = DMSControl.class.getSimpleName();

	/**
	 * Holder idiom: the instance, and so the server start in the constructor, is created on the
	 * first getInstance call, when this nested class is loaded.
	 */
	private static class HttpServerHolder {
		static DMSControl instance = new DMSControl();
	}

	public static DMSControl getInstance() {
		return HttpServerHolder.instance;
	}

	private Object obj = new Object();

	private boolean condition = true;

	private HTTPSocket workingSocket;

	private Thread threadRunning;
	HTTPServerList httpServerList;

	/**
	 * Static default bind address, used by getBindPort and getFileHttpUrl when the caller passes a
	 * null target address.
	 */
	private static String localbindedAddress;

	/**
	 * Maps a lowercased file extension, without the dot, to the Content-Type sent for it;
	 * extensions not listed fall back to application/octet-stream.
	 */
	public HashMap<String, String> defaultFileType;

	// the files whose url getFileHttpUrl handed out; only these are served
	private final Set<String> sharedFiles = Collections.synchronizedSet(new HashSet<String>());

	DMSControl() {

		defaultFileType = new HashMap<String, String>();
		defaultFileType.put("xml", "text/xml; charset=\"utf-8\"");
		defaultFileType.put("htm", "text/html");
		defaultFileType.put("html", "text/html");
		defaultFileType.put("c", "text/plain");
		defaultFileType.put("h", "text/plain");
		defaultFileType.put("txt", "text/plain");
		defaultFileType.put("css", "text/css");
		defaultFileType.put("gif", "image/gif");
		defaultFileType.put("thm", "image/jpeg");
		defaultFileType.put("png", "image/png");
		defaultFileType.put("tif", "image/tiff");
		defaultFileType.put("tiff", "image/tiff");
		defaultFileType.put("jpg", "image/jpeg");
		defaultFileType.put("jpe", "image/jepg");
		defaultFileType.put("jpeg", "image/jpeg");
		defaultFileType.put("bmp", "image/bmp");
		defaultFileType.put("aif", "audio/x-aiff");
		defaultFileType.put("aifc", "audio/x-aiff");
		defaultFileType.put("aiff", "audio/x-aiff");
		defaultFileType.put("mpa", "audio/mpeg");
		defaultFileType.put("mp2", "audio/mpeg");
		defaultFileType.put("mp3", "audio/mpeg");
		defaultFileType.put("m4a", "audio/mp4");
		defaultFileType.put("wma", "audio/x-ms-wma");
		defaultFileType.put("wav", "audio/x-wav");
		defaultFileType.put("mpeg", "video/mpeg");
		defaultFileType.put("mpg", "video/mpeg");
		defaultFileType.put("mp4", "video/mp4");
		defaultFileType.put("m4v", "video/mp4");
		defaultFileType.put("ts", "video/MP2T");
		defaultFileType.put("mov", "video/quicktime");
		defaultFileType.put("wmv", "video/x-ms-wmv");
		defaultFileType.put("asf", "video/x-ms-asf");
		defaultFileType.put("avi", "video/x-msvideo");
		defaultFileType.put("divx", "video/x-msvideo");
		defaultFileType.put("xvid", "video/x-msvideo");
		defaultFileType.put("3gp", "video/3gp");
		defaultFileType.put("doc", "application/msword");
		defaultFileType.put("js", "application/javascript");
		defaultFileType.put("m3u8", "application/x-mpegURL");
		defaultFileType.put("pdf", "application/pdf");
		defaultFileType.put("ps", "application/postscript");
		defaultFileType.put("eps", "application/postscript");
		defaultFileType.put("zip", "application/zip");

		// The servers are opened before the host address is read, so a failed start only logs and
		// the instance is still created.
		if (start() == false) {
			LogUtils.e(TAG, "httpserver start failed");
		}
		localbindedAddress = HostInterface.getHostAddress(0);
	}

	/**
	 * Returns the port of the server whose bind address equals the target, or -1 when no server is
	 * bound there; a null target means the local address.
	 */
	public int getBindPort(String cmdTargetAddress) {
		if (cmdTargetAddress == null) {
			cmdTargetAddress = localbindedAddress;
		}
		int count = 0;
		while (count < httpServerList.size()) {
			HTTPServer targetserver = httpServerList.getHTTPServer(count);
			if (targetserver.getBindAddress().equals(cmdTargetAddress) == true) {
				break;
			}
			++count;
		}
		if (count == httpServerList.size()) {
			LogUtils.e(TAG, cmdTargetAddress + " is not asigned to a httpserver");
			return -1;
		}
		return httpServerList.getHTTPServer(count).getBindPort();
	}

	/**
	 * get the http url under which the httpserver serves a file, and share the file
	 * 
	 * @param filePath
	 *            the absoule path of the file
	 * @param cmdTargetAddress
	 *            bind address of the httpserver that serves this file,
	 *            the local address if null
	 */
	public String getFileHttpUrl(String filePath, String cmdTargetAddress) {
		if (cmdTargetAddress == null) {
			cmdTargetAddress = localbindedAddress;
		}
		int count = 0;
		while (count < httpServerList.size()) {
			HTTPServer targetserver = httpServerList.getHTTPServer(count);
			if (targetserver.getBindAddress().equals(cmdTargetAddress) == true) {
				break;
			}
			++count;
		}
		if (count == httpServerList.size()) {
			LogUtils.e(TAG, "addFile fail, not found the httpserver on " + cmdTargetAddress);
			return null;
		}

		// Only a path that yields a URL is added to the shared set; an unknown address returns
		// null and shares nothing.
		HTTPServer targetServer = httpServerList.getHTTPServer(count);
		sharedFiles.add(filePath);
		return "http://" + targetServer.getBindAddress() + ":" + targetServer.getBindPort() + Uri.encode(filePath, "/");
	}

	/**
	 * 
	 * determine the range end value in the rang description string
	 * 
	 * return null,if error occurs!
	 */
	private String getRangeEnd(String regionRange, File file) {
		int minuseIndex = regionRange.indexOf('-');
		if (minuseIndex < 0) {
			LogUtils.e(TAG, "invalid syntax in httprequest!");
			return null;
		}
		// For "-200" on a 1000-byte file the end is 999 whatever the suffix size, as long as it
		// parses and is positive.
		if (minuseIndex == 0) { // -X means the last X bytes
			long rangeMaxLentgh;
			try {
				rangeMaxLentgh = Long.valueOf(regionRange.substring(1));
			} catch (Exception e) {
				return null;
			}
			if (rangeMaxLentgh <= 0) {
				return null;
			}
			return String.valueOf(file.length() - 1);
		} else if (minuseIndex + 1 < regionRange.length()) { // X-Y
			String endString = regionRange.substring(minuseIndex + 1);
			try {
				long rangeEndIndex = Long.valueOf(endString);
				if (rangeEndIndex > 0) {
					return endString;
				}
			} catch (Exception e) {
			}
			return null;
		} else { // X- means to the end of the file
			return String.valueOf(file.length() - 1);
		}
	}

	/**
	 * Returns the first byte offset of a single range spec as a string, or null when the spec has
	 * no '-', does not parse or is not positive for a suffix.
	 */
	private String getRangeStart(String regionRang, File file) {

		int minuseIndex = regionRang.indexOf('-');
		if (minuseIndex < 0) { // bad description
			LogUtils.e(TAG, "invalid syntax in httprequest!");
			return null;
		}
		if (minuseIndex == 0) { // -X means the last X bytes
			try {
				String maxLengthStr = regionRang.substring(minuseIndex + 1);
				int maxLength = Integer.valueOf(maxLengthStr);
				if (maxLength > 0) {
					// A suffix "-200" on a 1000-byte file starts at 1000 - 200 = 800.
					return String.valueOf(file.length() - Long.valueOf(maxLengthStr));
				}
			} catch (Exception e) {
				LogUtils.e(TAG, "invalid syntax in httprequest!");
				e.printStackTrace();
			}
			return null;
		} else { // X- or X-Y means from X to ....
			// "500-" and "500-999" both start at "500"; a start of 0 is accepted.
			String startStr = regionRang.substring(0, minuseIndex);
			try {
				long startIndex = Long.valueOf(startStr);
				if (startIndex >= 0) {
					return startStr;
				}
			} catch (Exception e) {
			}
			return null;
		}
	}

	/**
	 * Called by the HTTP server for each request; the response is posted on the request's socket
	 * from this thread.
	 */
	@Override
	public void httpRequestRecieved(HTTPRequest httpRequest) {

		String fileUrl = Uri.decode(httpRequest.getURI());

		File requestFile = new File(fileUrl);
		// The decoded URI must equal, string for string, a path passed to getFileHttpUrl, so a
		// file is served only after its URL was handed out.
		if (!sharedFiles.contains(fileUrl) || !requestFile.exists()) {
			httpRequest.returnBadRequest();
			return;
		}
		FileInputStream is = null;
		try {
			is = new FileInputStream(requestFile);
			HTTPResponse httpResponse = new HTTPResponse();
			String rangeDescription = httpRequest.getHeaderValue("Range");
			long startOffset = 0;
			if (rangeDescription.startsWith("bytes=")) { // has range description
				rangeDescription = rangeDescription.substring(rangeDescription.indexOf('=') + 1);
				String startStr = getRangeStart(rangeDescription, requestFile);
				String endStr = getRangeEnd(rangeDescription, requestFile);
				if (startStr == null || endStr == null) {
					LogUtils.e(TAG, "bad range description in http request");
					httpRequest.returnInvalidRange();
					return;
				}
				long fileLength = requestFile.length();
				// requests starting at the very end of the file are dropped
				if ((float) Long.valueOf(startStr) / fileLength > 0.999) {
					LogUtils.w(TAG, "filter this request!!!!");
					return;
				}
				// Both ends are inclusive, so "100-199" gives 100 - 100... rather 199 - 100 + 1 =
				// 100 bytes, and the stream is later skipped by 100.
				long rangeLength = Long.valueOf(endStr) - Long.valueOf(startStr) + 1;
				httpResponse.setContentLength(rangeLength);
				startOffset = Long.valueOf(startStr);
				httpResponse.setHeader("Content-Range", startStr + "-" + endStr);
			} else { // range all the file
				httpResponse.setContentLength(requestFile.length());
				httpResponse.setHeader("Content-Range", "0-");
			}

			String filename = fileUrl;
			// The extension is taken after the last '.' in the whole path; a path with no dot, or
			// only a leading one, is rejected as a bad request.
			int http_port_dot = filename.lastIndexOf('.');
			if (http_port_dot <= 0) {
				LogUtils.e(TAG, "file name is not the format *.* " + filename);
				httpRequest.returnBadRequest();
				return;
			}
			String afterDot = filename.substring(http_port_dot + 1).toLowerCase();

			String contentType = defaultFileType.get(afterDot);
			if (contentType == null) {
				LogUtils.e(TAG, "file format is not in the format list ,use default application/octet-stream ");
				contentType = "application/octet-stream";
			}
			httpResponse.setContentType(contentType);

			httpResponse.setStatusCode(HTTPStatus.OK);

			// Records the thread and socket of the request being served; both branches store the
			// same values.
			if (threadRunning == null) {
				threadRunning = Thread.currentThread();
				workingSocket = httpRequest.getSocket();
			} else {
				threadRunning = Thread.currentThread();
				workingSocket = httpRequest.getSocket();
			}
			// Moves the stream to the range start; a short skip is only logged and the response is
			// still posted.
			long skipedLength = is.skip(startOffset);
			if (skipedLength < startOffset) {
				LogUtils.e(TAG, "stream skip failed ");
			}
			// The server reads the body from this stream while posting, so it is closed only after
			// post returns, and again in the finally block.
			httpResponse.setContentInputStream(is);
			httpRequest.post(httpResponse);
			is.close();

		} catch (Exception e) {
			LogUtils.e(TAG, "error on httpRequestRecieved in HttpServerUtil");
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Tries ports 8089 through 8189 in turn, so 101 ports in all, and gives up with false if none
	 * opens; the listener is added and the servers started only after one opens.
	 */
	public boolean start() {

		if (httpServerList == null) {
			httpServerList = new HTTPServerList();
		}
		int port = 8089;
		int tries = 0;
		// try up to 100 further ports after the first one
		while (true) {
			if (httpServerList.open(port)) {
				break;
			} else {
				if (100 < ++tries) {
					return false;
				}
				++port;
			}
		}
		httpServerList.addRequestListener(this);
		httpServerList.start();

		return true;
	}

	/**
	 * Stops every server in the list; it always reports true.
	 */
	public boolean stop() {
		httpServerList.stop();
		return true;
	}

	public static void main(String[] args) {
	}

}
