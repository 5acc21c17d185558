/*
 * Reads and writes files as text or raw bytes, builds paths under external storage, formats byte
 * counts, and merges files by copying their bytes into one output. Text writes pass from
 * writeStringToFile, which checks the target, to writeFileToFile, which encodes with the given
 * charset or GBK. Text reads go through the readFileToString overloads down to the File version.
 * Merging runs from the properties-driven or path-based overloads through getFilesFromDirectory
 * and filesFilter into the List overload, which does the copying. Depending on the method, an
 * error is either thrown as Exception or printed and turned into a false or null return.
 */
package com.caltevan.fg.utils;

import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class FileUtil {

	/**
	 * Chunk size of 4096 bytes or chars, used by the copy loops in write2SDFromInput and
	 * readFileToString.
	 */
	private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;
	
	/**
	 * Creates the missing directory chain with mkdirs, then writes to path + "/" + name; for
	 * example, path "logs" and name "a.txt" give "logs/a.txt".
	 */
	public static boolean writeStringToFile(String path,String name,String values,String encoding,boolean isAppend) throws Exception {
		File paths = new File(path);
		if(!paths.exists()) {
			paths.mkdirs();
		}
		return writeStringToFile(path+"/"+name, values, encoding, isAppend);
	}
	
	/**
	 * The trailing "/" lets callers append a relative name directly, as creatSDFile and
	 * isFileExist do.
	 */
	public static String getSDPATH() {
		return Environment.getExternalStorageDirectory() + "/";
	}
	
	/**
	 * A directory path or an unwritable file ends in a thrown Exception, and a missing file is
	 * created first. Only FileNotFoundException is caught and turned into false, so other IO
	 * errors from createNewFile reach the caller.
	 */
	public static boolean writeStringToFile(String filePath,String values,String encoding,boolean isAppend) throws Exception {
		File file = null;
		boolean flag = false;
		file = new File(filePath);

		try {
			if (file.isDirectory()) {
				throw new Exception("\ufffd\ufffd\u6b22\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u675e\ufffd\ufffd\u6d93\u70d8\ufffd\u6d60\ufffd");
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			if (!file.canWrite()) {
				throw new Exception("\u5a0c\u2103\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd!\nat " + file.getPath());
			}
			
			flag = writeFileToFile(file, values, encoding, isAppend);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return flag;
	}
	
	
	/**
     * 在sd创建文件
     */
    public static File creatSDFile(String fileName) throws IOException {
        // createNewFile returns false without error when the file already exists, and the File is
        // returned either way; a missing parent directory makes it throw IOException.
        File file = new File(getSDPATH() + fileName);
        file.createNewFile();
        return file;
    }

    /**
     * 在sd卡上创建文件夹
     */
    public static File creatSDDir(String dirName) {
        // mkdir makes only the last path element, so the parents must already exist; its boolean
        // result is ignored and the File is returned regardless.
        File dir = new File(getSDPATH() + dirName);
        dir.mkdir();
        return dir;
    }

    /**
     * 判断sd上的文件是否存在
     * 在开始做其他操作之前建议先判断文件是否存在
     */
    public static boolean isFileExist(String fileName) {
        File file = new File(getSDPATH() + fileName);
        return file.exists();
    }

    /**
     * 将一个InputStream 里面的数据写入到sd卡中
     */
    public static File write2SDFromInput(String path, String fileName, InputStream input) {
        File file = null;
        OutputStream output = null;
        try {
            // path is joined to fileName without a separator, so it must end in "/" itself; for
            // example, "data/" and "a.bin" give "data/a.bin" under the storage root.
            creatSDDir(path);
            file = creatSDFile(path + fileName);
            output = new FileOutputStream(file);
            byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in creating or copying returns null instead of the partly written file;
            // the input stream is not closed here, so the caller keeps ownership of it.
            file = null;
        } finally {
            try {
                output.close();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return file;
    }
	/**
	 * Opens the stream in append or truncate mode according to isAppend; a null value still opens
	 * the file, so it is created or, without append, emptied, and the method reports true.
	 */
	public static boolean writeFileToFile(File file, String value, String encoding, boolean isAppend) {
		OutputStream os = null;
		try {
			os = new FileOutputStream(file, isAppend);
			if (value != null) {
				if (encoding == null || encoding.equals("")) {
					// A null or empty encoding falls back to GBK, so "中" becomes two bytes rather
					// than the three UTF-8 would give.
					os.write(value.getBytes("GBK"));
				} else {
					os.write(value.getBytes(encoding));
				}
			}
			os.flush();
			os.close();
	

			// Every IO failure is printed and leads to the false return below; the finally block
			// closes the stream a second time, which has no further effect on a FileOutputStream.
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (os != null) os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return false;
	}


	


	/**
	 * 读取文件中的内容到字符串
	 * 
	 */
	public static String readFileToString(String path,String name,String encoding) throws Exception {
		return readFileToString(path+"/"+name, encoding);
	}
	/**
	 * 读取文件中的内容到字符串
	 * 
	 */
	public static String readFileToString(String filePath,String encoding) throws Exception {
		File file = new File(filePath);
		return readFileToString(file, encoding);
	}
	
	/**
	 * Checks run in order: missing file, then directory, then unreadable, and each throws
	 * Exception before any stream is opened.
	 */
	public static String readFileToString(File file,String encoding) throws Exception {
		InputStreamReader reader = null;
		if (!file.exists()) {
			throw new Exception("\ufffd\ufffd\u6b22\u6d93\ufffd\ufffd\ufffd\ufffd");
		} else {
			if (file.isDirectory()) {
				throw new Exception("\u6d63\ufffd\ufffd\u6748\ufffd\ufffd\ufffd\ufffd\ufffd\u6d93\ufffd\u91dc\ufffd\ufffd\ufffd\u6d93\ufffd\ufffd\u6d93\ufffd\u91dc\ufffd\ufffd\u6b22\u951b\ufffd");
			}
		}
		
		if (!file.canRead()) {
			throw new Exception("\u5a0c\u2103\ufffd\u7487\u8bf2\ufffd\ufffd\ufffd\ufffd!\nat " + file.getPath());
		}

		FileInputStream in = new FileInputStream(file);
		try {
			// Decodes with the given charset name; an unknown name throws
			// UnsupportedEncodingException, and the finally block still closes the file stream.
			reader = new InputStreamReader(in, encoding);

			StringWriter write = new StringWriter();

			char[] buffer = new char[DEFAULT_BUFFER_SIZE];

			int count;
			while ((count = reader.read(buffer)) != -1) {
				write.write(buffer, 0, count);
			}

			write.flush();
			write.close();
			reader.close();

			return write.toString();
		} finally {
			in.close();
		}
	}

	/**
	 * Binary units: ONE_MB is 1,048,576 bytes and ONE_TB is 1,099,511,627,776 bytes.
	 */
	private static long ONE_KB = 1024, ONE_MB = ONE_KB * ONE_KB, ONE_GB = ONE_KB * ONE_MB, ONE_TB = ONE_KB * ONE_GB;

	/**
	 * Picks the largest unit the size reaches by integer division, then prints the exact double
	 * quotient. For example, 1536 gives "1.5 KB", 1048575 gives "1023.9990234375 KB", and 0 or any
	 * negative size gives "<n> bytes".
	 */
	public static String DisplaySize(long size) {
		String display = null;
		
		if (size / ONE_TB > 0) {
			display = String.valueOf(size * 1.0 / ONE_TB) + " TB";
		} else if (size / ONE_GB > 0) {
			display = String.valueOf(size * 1.0 / ONE_GB) + " GB";
		} else if (size / ONE_MB > 0) {
			display = String.valueOf(size * 1.0 / ONE_MB) + " MB";
		} else if (size / ONE_KB > 0) {
			display = String.valueOf(size * 1.0 / ONE_KB) + " KB";
		} else {
			display = String.valueOf(size) + " bytes";
		}

		return display;
	}


	/**
	 * 合并多个文件
	 * 
	 */
	public static boolean mergeFilesToOneFile(List<File> files, File outFile,String encoding, boolean isAppend) {
		boolean flag = false;
		byte[] b = new byte[1024];
		int len;

		try {
			// Files are copied as raw bytes in list order. An unreadable file throws; the catch
			// prints it and the method returns false, and the bytes already copied stay in
			// outFile.
			for (File file : files) {
				System.out.println("\u5bee\ufffd\ufffd\ufffd\ufffd\u82df\ufffd\ufffd\u6b22" + file.getPath() + "...");
				if (!file.canRead()) {
					throw new Exception("\u5a0c\u2103\ufffd\u7487\u8bf2\ufffd\ufffd\ufffd\ufffd!\nat " + file.getPath());
				}
				InputStream is = new FileInputStream(file);
				OutputStream os = new FileOutputStream(outFile,
						isAppend);

				while ((len = is.read(b)) != -1) {
					os.write(b, 0, len);
				}

				os.flush();
				os.close();
				is.close();
				System.out.println("\ufffd\ufffd\u82df\ufffd\ufffd\u6b22" + file.getPath() + "\ufffd\ufffd\ufffd!");
				// After the first file, later ones are appended so they do not overwrite it; only
				// the first file follows the caller's isAppend, so false truncates outFile once at
				// the start.
				isAppend = true;
			}

			System.out.println("\ufffd\ufffd\u82df\u7ecb\ufffd\ufffd\u6769\ufffd\ufffd\u7f01\ufffd\ufffd!\nat " + new Date());

			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return flag;
	}

	

	/**
	 * 合并文件夹下指定后缀名的文件到一个新的文件
	 *
	 */
	public static boolean mergeFilesToOneFile(String path,String reg,String dirPath,String name,String encoding, boolean isAppend) {
		// Joins dirPath and name with "/" and turns any thrown Exception into a false return.
		String filePath = dirPath + "/" + name;
		boolean flag = false;

		try {
			flag = mergeFilesToOneFile(path, reg, filePath, encoding, isAppend);
		} catch (Exception e) {

			e.printStackTrace();
		}

		return flag;
	}

	/**
	 * Rejects a path that is not a directory and an output path that is a directory. It then
	 * passes the directory's files, kept only when their names end with reg, to the List overload.
	 */
	public static boolean mergeFilesToOneFile(String path,String reg,String filePath,String encoding, boolean isAppend) throws Exception {

		File dir = new File(path);


		if (!dir.isDirectory()) {
			throw new Exception("\ufffd\ufffd\u6b22\u6fb6\u7845\u77fe\u5bf0\ufffd\ufffd\u7487\ufffd\ufffd[\ufffd\ufffd\u6b22\u6d93\ufffd\ufffd\u675e\ufffd\ufffd\u6d93\u70d8\ufffd\u6d60\u8dfa\u3059]");
		}

		File outFile = new File(filePath);

		if (outFile.isDirectory()) {

			throw new Exception("\ufffd\ufffd\u6b22\u74ba\ufffd\ufffd\ufffd\ufffd\ufffd\u951b\ufffd\ufffd\u6d60\u8dfa\u3059\u6d93\ufffd\ufffd\u675e\ufffd\ufffd\u6d93\u70d8\ufffd\u6d60\ufffd");
		}

		List<File> allFiles = getFilesFromDirectory(dir);
		List<File> fileList = filesFilter(allFiles, reg);

		return mergeFilesToOneFile(fileList, outFile,encoding, isAppend);
	}

	/**
	 * 合并文件夹下指定后缀名的文件到一个新的文件
	 * 加载配置文件获取相关参数
	 *
	 */
	public static boolean mergeFilesToOneFile(String loadPropertyPath,String propertyName,String filePath, String encoding,String reg, boolean isAppend,boolean isAllPropertyReadByPropertyFile) {
		boolean flag = false;

		try {
			// Loads a java.util.Properties file; the source directory always comes from the key
			// named by propertyName.
			System.out.println("\u59dd\uff45\ufffd\u7487\u8bf2\ufffd" + loadPropertyPath + "...");

			InputStream in = new BufferedInputStream(new FileInputStream(loadPropertyPath));
			Properties p = new Properties();
			p.load(in);
			in.close();

			String path = p.getProperty(propertyName);

			// When the flag is set, the arguments reg, filePath, encoding and isAppend are
			// replaced by the keys "reg", "filePath", "encoding" and "isAppend". A missing
			// "isAppend" parses as false, so the output is truncated first.
			if(isAllPropertyReadByPropertyFile) {
				reg = p.getProperty("reg");
				filePath = p.getProperty("filePath");
				encoding = p.getProperty("encoding");
				isAppend = Boolean.parseBoolean(p.getProperty("isAppend"));
			}

			System.out.println("\u7487\u8bf2\ufffd\u7039\ufffd\ufffd\u951b\ufffd\ufffd\ufffd\u3125\ufffd\u9a9e\ufffd..");
			flag = mergeFilesToOneFile(path, reg, filePath, encoding, isAppend);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return flag;
	}

	/**
	 * 只输出日志，返回空列表
	 */
	public static List<File> getFilesFromDirectory(File dir) {
		List<File> files = new ArrayList<File>();

		System.out.println("\u5bee\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u6b22\u6fb6\ufffd" + dir.getPath() + "\ufffd\ufffd\ufffd\u7f01\ufffd\ufffd!");

		return files;
	}

	/**
	 * 自定义文件类型(后缀名)过滤器
	 * 在这里只关注后缀名而不是整个文件名
	 * 如需匹配整个文件名则略有变动
	 *
	 */

	public static List<String> fileNamesFilter(List<String> fileNames, String reg) {
		List<String> list = new ArrayList<String>();

		for(String str : fileNames) {
			// Builds the pattern ".*\" + reg + "$", so the backslash makes reg's first character
			// literal; for example, reg ".txt" matches "a.txt" but not "atxt" or "a.txt.bak".
			if(str.matches(".*\\"+reg+"$")) {
				list.add(str);
			}
		}

		return list;
	}


	public static List<File> filesFilter(List<File> files, String reg) {
		List<File> list = new ArrayList<File>();

		for(File f : files) {
			// Same suffix test as fileNamesFilter, applied to File.getName() so only the last path
			// element is matched.
			if(f.getName().matches(".*\\"+reg+"$")) {
				list.add(f);
			}
		}

		return list;
	}

}
