/*
 * Builds and rewrites JSON for scene and app command data with org.json. makeScenceJson assembles
 * one scene object from up to three maps and adds a section only when its input has entries.
 * convertToJson reads a JSON asset, keeps five of its top-level fields and writes them to a file.
 */
package com.obnedor.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	/**
	 * Result shape is {"_scene":key, "_commands":{cmd:[...]}, "_fuzzy_words":{...}}, and each
	 * String[] becomes a JSONArray in its original order.
	 */
	public static JSONObject makeScenceJson(String scencekey,HashMap<String, String[]> matchcommands,HashMap<String, String[]> keywords,HashMap<String, ArrayList<String[]>> combinewords) throws JSONException{
		JSONObject sceneobj = new JSONObject();
		sceneobj.put("_scene", scencekey);
		if(matchcommands != null && matchcommands.size() > 0){
			JSONObject _commands = new JSONObject();
			Set<String> key = matchcommands.keySet();  
	        for (Iterator it = key.iterator(); it.hasNext();) {  
	            String s = (String) it.next();  
	            String[] combine = matchcommands.get(s);
	            JSONArray combinearray = new JSONArray();
	            for(int i=0;i<combine.length;i++){
	            	combinearray.put(combine[i]);
	            }
	            _commands.put(s, combinearray);
	        }
	        sceneobj.put("_commands", _commands);
		}
		// "_fuzzy_words" is written when either map has entries; a key present in both maps ends
		// up with the combinewords value, because it is put second and replaces the keywords
		// array.
		if((keywords != null && keywords.size() > 0) || (combinewords != null && combinewords.size() > 0)){
			JSONObject _combinewords = new JSONObject();
			if(keywords != null){
				Set<String> key = keywords.keySet();  
		        for (Iterator it = key.iterator(); it.hasNext();) {  
		            String s = (String) it.next();  
		            String[] combine = keywords.get(s);
		            JSONArray combinearray = new JSONArray();
		            for(int i=0;i<combine.length;i++){
		            	combinearray.put(combine[i]);
		            }
		            _combinewords.put(s, combinearray);
		        }
			}
	        if(combinewords != null){
	        	 Set<String> key2 = combinewords.keySet();  
			        for (Iterator it = key2.iterator(); it.hasNext();) {  
			        	String s2 = (String) it.next();
			        	ArrayList<String[]> combine = combinewords.get(s2);
			        	JSONObject obj = new JSONObject();
			        	// Each inner array is keyed by its own first element, so
			        	// {"k":[["a","b"],["c"]]} gives "k":{"a":["a","b"],"c":["c"]}; arrays
			        	// sharing a first element keep only the last, and an empty array throws
			        	// ArrayIndexOutOfBoundsException at dd[0].
			        	for(int j = 0;j<combine.size();j++){
			        		String[] dd = combine.get(j);
			        		JSONArray gg = new JSONArray();
			        		for(int k=0;k<dd.length;k++){
			        			gg.put(dd[k]);
			        		}
			        		obj.put(dd[0], gg);
			        	}
			        	_combinewords.put(s2, obj);
			        }
	        }
	        sceneobj.put("_fuzzy_words", _combinewords);
		}
		return sceneobj;
	}
	
	public void convertToJson(Context context, String assetsPath,
			String filepath) {
		try {
			InputStream fis = context.getAssets().open(assetsPath);
			if (fis != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int nRead;
				while ((nRead = fis.read(buffer)) != -1) {
					baos.write(buffer, 0, nRead);
					buffer = new byte[1024];
				}
				baos.flush();
				baos.close();
				String data = new String(baos.toByteArray());
				fis.close();
				try {
					JSONObject data1 = new JSONObject(data);
					JSONObject resjson = new JSONObject();
					// A missing or wrongly typed key among the five throws JSONException here,
					// before the output file is opened, so in that case no file is created or
					// truncated.
					resjson.put("_appname", data1.getString("_appname"));
					resjson.put("_appid", data1.getString("_appid"));
					resjson.put("_appstore", data1.getString("_appstore"));
					resjson.put("_video", data1.getJSONObject("_video"));
					resjson.put("_commands", data1.getJSONObject("_commands"));

					File file = new File(filepath);
					FileOutputStream out = new FileOutputStream(file);
					// Writes the compact one-line form of the trimmed object in the default
					// charset, overwriting any existing file at filepath.
					out.write(resjson.toString().getBytes());
					out.flush();
					out.close();
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
