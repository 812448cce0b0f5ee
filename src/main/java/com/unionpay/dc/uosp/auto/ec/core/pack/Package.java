package com.unionpay.dc.uosp.auto.ec.core.pack;

import com.unionpay.dc.uosp.auto.ec.core.adaptor.Adaptor;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.io.adaptor.AdaptorReader;
import com.unionpay.dc.uosp.auto.ec.core.io.adaptor.IAdaptorReader;
import com.unionpay.dc.uosp.auto.ec.core.io.project.IProjectReader;
import com.unionpay.dc.uosp.auto.ec.core.io.project.ProjectReader;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

public class Package implements IPackage {
	private static final Logger log = Logger.getLogger(Package.class);

	//Hide the constructor
	private Package(){
	}
	
	/**
	 * 取得实例. 
	 * 
	 * @return Package 唯一实例
	 */
	public static IPackage getInstance(){
		return _instance;
	}
	private static final IPackage _instance = new Package();

	/**
	 * retrievePkgPrjName - Retrieves the package's project name.
	 * This information is provided by the package file on the InputStream
	 *	
	 * @param 	PkgInputStrm - the InputStream of pkg file
	 * @Exception	PackException: 
	 */
	public String retrievePkgPrjName(InputStream PkgInputStrm) throws PackException {
		
		ZipInputStream zipIn = null;
		String prjName = null;
		ZipEntry entry;
		try {
			zipIn = new ZipInputStream(PkgInputStrm);

			entry = zipIn.getNextEntry();
			while (entry != null) {
				String entryName = entry.getName();
				if(entryName.endsWith(".prj") && entryName.indexOf("/") < 0 && entryName.indexOf("\\") < 0){
					prjName = entryName.substring(0, entryName.length() - ".prj".length());
					break;
				}
				entry = zipIn.getNextEntry();
			}
			if(prjName == null)
				throw new PackException(PackException.INV_PKG_FORMAT,"Not found zip file entry .prj file!");
			
			//Check project name and zip file name.
			Project prj = ProjectReader.getInstance().loadProject(zipIn);
			if(!prjName.equals(prj.getName()))
				throw new PackException(PackException.INV_PKG_FORMAT,"Project name not equals to zip file entry .prj file name.");
			
		} catch (Exception e) {
			if(e instanceof PackException)
				throw (PackException)e;
			if(e.getMessage() != null && !"".equals(e.getMessage()))
				throw new PackException(PackException.INV_PKG_FORMAT, e.getMessage());
			else
				throw new PackException(PackException.INV_PKG_FORMAT, e.getCause() == null ? "" : e.getCause().getMessage());
		}
		finally{
			try{
				if (zipIn != null) 
					zipIn.close();
			}catch(Exception e){
			}
		}
		
		return prjName;
	} 


public static class PkgInfo{
	public boolean isPrj=false;
	public String PrjAdpName = null;
}
	
	
	/**
	 * RetrievePkgInfo - Retrieves the package information including package's project name or adaptor name.
	 * This information is provided by the package file. 
	 *	
	 * @param 	PkgFile - the pkg file where the package is
	 * @Exception	PackException: 
	 */
	public PkgInfo retrievePkgInfo(File PkgFile) throws PackException {
		
		PkgInfo pkgInfo= new PkgInfo();
		
		FileInputStream pkgFileStm = null;
		ZipInputStream zipIn = null;
		ZipEntry entry;
		try {
			pkgFileStm = new FileInputStream(PkgFile);
			zipIn = new ZipInputStream(pkgFileStm);

			entry = zipIn.getNextEntry();
			while (entry != null) {
				String entryName = entry.getName();
				if(entryName.endsWith(".prj") && entryName.indexOf("/") < 0 && entryName.indexOf("\\") < 0){
					pkgInfo.PrjAdpName = entryName.substring(0, entryName.length() - ".prj".length());
					pkgInfo.isPrj=true;
					break;
				}
				else if(entryName.endsWith(".adp") && entryName.indexOf("/") < 0 && entryName.indexOf("\\") < 0){
					pkgInfo.PrjAdpName = entryName.substring(0, entryName.length() - ".adp".length());
					pkgInfo.isPrj=false;
					break;
				}
				entry = zipIn.getNextEntry();
			}
			if(pkgInfo.PrjAdpName == null)
				throw new PackException(PackException.INV_PKG_FORMAT,"Not found zip file entry .adp or .prj file!");
			
			if(pkgInfo.isPrj){
				//Check project name and zip file name.
				Project prj = ProjectReader.getInstance().loadProject(zipIn);
				if(!pkgInfo.PrjAdpName.equals(prj.getName()))
					throw new PackException(PackException.INV_PKG_FORMAT,"Project name not equals to .prj file name.");
			}
			else{
				//Check adaptor name and zip file name.
				IAdaptorReader ar = AdaptorReader.getInstance();
				Adaptor adp = ar.loadAdaptor(zipIn);
				if(!pkgInfo.PrjAdpName.equals(adp.getName()))
					throw new PackException(PackException.INV_PKG_FORMAT,"Adaptor name not equals to .adp file name.");
			}
			
		} catch (Exception e) {
			if(e instanceof PackException)
				throw (PackException)e;
			
			if(e.getMessage() != null && !"".equals(e.getMessage()))
				throw new PackException(PackException.INV_PKG_FORMAT, e.getMessage());
			else
				throw new PackException(PackException.INV_PKG_FORMAT, e.getCause() == null ? "" : e.getCause().getMessage());
		}
		finally{
			try{
				if (pkgFileStm != null) 
					pkgFileStm.close();
				if (zipIn != null) 
					zipIn.close();

			}catch(Exception e){
			}
		}
		
		return pkgInfo;
	} 

	
	/**
	 * PackEmptyPkg - Packages an empty package file.
	 *	
	 * @param 	PrjAdpName - The name of package file.
	 * 			Pkg - the output stream where the package will be sent.
	 * @Exception	PackException: 
	 */
	public void packEmptyPkg(String PrjAdpName, byte[] PrjAdp, OutputStream Pkg) throws PackException {
		ZipOutputStream out = null;
		try {
			out = new ZipOutputStream(Pkg);
			ZipEntry entry = new ZipEntry(PrjAdpName);
			out.putNextEntry(entry);
			out.write(PrjAdp);
			out.closeEntry();
		} catch (ZipException e) {
			throw new PackException(PackException.PKGFILE_CANNOT_CREATE, "empty pkg");
		} catch (IOException e) {
			throw new PackException(PackException.PKGFILE_CANNOT_CREATE, "empty pkg");
		}
		finally{
			try{
				if (out != null) {
					out.close();
				}
			}catch(IOException e){
			}
		}
		return;
	}
	
	
	/**
	 * pack - Create a package from the designated files given in the NameAppPairs.
	 * 
	 * @param 	Pkg - the driver where the package to be written.
	 * 			NameAppPairs - HashMap, key: relative file name, value: app (i.e., path) 
	 *  
	 * @Exception	PackException: 
	 */
	public void pack(String Pkg, HashMap NameAppPairs) throws PackException {

		ZipOutputStream out = null;
		File pkgFile = null;
		String key = null;
		String value = null;
		try {

			pkgFile = new File(Pkg);
			if (pkgFile.exists())
				pkgFile.delete();
			pkgFile.createNewFile();
		
			out = new ZipOutputStream(new FileOutputStream(pkgFile));

			Iterator it = NameAppPairs.keySet().iterator();
			ZipEntry entry = null;
			FileInputStream in = null;
			while(it.hasNext()) {
				key = (String)it.next();
				value = (String)NameAppPairs.get(key);
				entry = new ZipEntry(key);
				out.putNextEntry(entry);
				if(value != null) {
					in = new FileInputStream(value);

					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
			 			out.write(buf, 0, len);
			 		}
					in.close();
				}
				out.closeEntry();
			}
		}
		catch (FileNotFoundException e) {
			//drop the created file here.
			log.debug("filenotfound exception " + pkgFile.delete());
			throw new PackException(PackException.SRCFILE_NOT_FOUND, value);
			
		}  
		catch (ZipException e) {
			//drop the created file here.
			pkgFile.delete();
			throw new PackException(PackException.ZIP_ERROR, value);
		}  
		catch (IOException e) {
			//drop the created file here.
			pkgFile.delete();
			throw new PackException(PackException.PKGFILE_CANNOT_CREATE, Pkg);
		}
		finally{
			try{
				if (out != null) {
					out.close();
				}
			}catch(IOException e){
			}
		}
		return;
	}
	
	/**
	 * pack - Create a package from the designated files given in the NameAppPairs.
	 * 
	 * @param 	NameAppPairs - HashMap, key: relative file name, value: app (i.e., path) 
	 *          OutputStream - output stream for the package
	 *  
	 * @Exception	PackException: 
	 */
	public void pack(HashMap NameAppPairs,
			OutputStream OutStream) throws PackException {
		String key = null;
		String value = null;
		ZipOutputStream out = null;
		try {
			out = new ZipOutputStream(OutStream);
		
			Iterator it = NameAppPairs.keySet().iterator();
			ZipEntry entry = null;
			FileInputStream in = null;
			while(it.hasNext()) {
				key = (String)it.next();
				value = (String)NameAppPairs.get(key);
				entry = new ZipEntry(key);
				out.putNextEntry(entry);
				if(value != null) {
					in = new FileInputStream(value);

					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
				   	   out.write(buf, 0, len);
				    }
			   	   in.close();
			   }
		   out.closeEntry();
		}
		}
		catch (FileNotFoundException e) {
			throw new PackException(PackException.SRCFILE_NOT_FOUND, value);
		}  
		catch (ZipException e) {
			throw new PackException(PackException.ZIP_ERROR, value);
		}  
		catch (IOException e) {
			throw new PackException(PackException.PKGFILE_CANNOT_CREATE, e.getMessage());
		}
		finally{
			try{
				if (out != null) {
					out.close();
				}
			}catch(IOException e){
			}
		}
		return;
	}
	
	/**
	 * unpack - Unpacking a package. 
	 * 		不支持相对目录方式entry.
	 * 
	 * @param 	Pkg - InputStream of the package
	 *			DumpDir - the directory under which the files in the package to be dumped
	 * 
	 * @Exception PackException:
	 */
	public void unpack(InputStream Pkg, String DumpDir) throws PackException
	{
		log.debug("Unpack dir: " + DumpDir);

		String fileSeparator = java.lang.System.getProperties().getProperty("file.separator");
		
		if (!(new File(DumpDir)).exists()) {
			throw new PackException(PackException.UNZIPDIR_NOT_FOUND, DumpDir);
		}

		/* if dir string does not end with a filesparator, add that in */
		DumpDir = DumpDir.replace('/', fileSeparator.charAt(0));
		if (!DumpDir.endsWith(fileSeparator)) {
			DumpDir = DumpDir + fileSeparator;
		}


		log.debug("Unpacking to directory: " + DumpDir);
		
		try {
			File rootDir = new File(DumpDir).getCanonicalFile();
			OutputStream out = null;
			ZipInputStream zipIn = new ZipInputStream(Pkg);
   			ZipEntry entry = zipIn.getNextEntry();
			while(entry != null) {
					String entryName = entry.getName();
					entryName = entryName.replace('/', fileSeparator.charAt(0));
					log.debug("Unzipping entry: " + entryName);

					//reject entries that resolve outside the dump directory
					if (!new File(DumpDir + entryName).getCanonicalFile().toPath().startsWith(rootDir.toPath())) {
						throw new PackException(PackException.UNZIP_ERROR, entryName);
					}

					if(!entry.isDirectory()) {
   						String dirName = null;	//dir before file
   					
			   			int lastSeparator = entryName.lastIndexOf(fileSeparator.charAt(0));
						if (lastSeparator < 0) {
							dirName = "";
						}
						else {
							dirName = entryName.substring(0, lastSeparator);
						}
						log.debug("dir before file: " + DumpDir + dirName);
						(new File(DumpDir + dirName)).mkdirs();

						out = new BufferedOutputStream( new FileOutputStream(DumpDir + entryName));
						
        				byte[] buffer = new byte[1024];
        				int len = 0;
        				while ((len = zipIn.read(buffer)) >= 0) {
           					out.write(buffer, 0, len);
           				}	

        			    out.close();
        			}
        			else {
        				log.debug("entry is dir: " + DumpDir + entryName);
           				(new File(DumpDir + entryName)).mkdirs();
        			}	
        			entry = zipIn.getNextEntry();
	   			}
			zipIn.close();
		} 
		catch(IOException e) {
			throw new PackException(PackException.UNZIP_ERROR, e.getMessage());
		}

		return;
	}	

	/**
	 * getPrjAdpInputStream - Find and return a inputstream of specific project or adaptor. 
	 * 		
	 * 
	 * @param 	Pkg - InputStream of the package
	 *			name - the simple name of project or adaptor
	 *			isPrj - if get the inputstream of project or adaptor
	 * 
	 * @Exception PackException:
	 */
	public ByteArrayInputStream getPrjAdpInputStream(InputStream Pkg, String name, boolean isPrj) throws PackException{
		String fileSeparator = java.lang.System.getProperties().getProperty("file.separator");
		String fileName = isPrj ? name+".prj" : name+".adp";
		
		try {
			ByteArrayOutputStream out = null;
			ZipInputStream zipIn = new ZipInputStream(Pkg);
   			ZipEntry entry = zipIn.getNextEntry();
			while(entry != null) {
				String entryName = entry.getName();
				entryName = entryName.replace('/', fileSeparator.charAt(0));
				log.debug("entry: " + entryName);

				if(!entry.isDirectory() && entryName.equalsIgnoreCase(fileName)) {
					log.debug("prj file is found");
					out = new ByteArrayOutputStream();

					byte[] buffer = new byte[1024];
					int len = 0;
        			while ((len = zipIn.read(buffer)) >= 0) {
           				out.write(buffer, 0, len);
           			}	

					out.close();
					break;
				}
				entry = zipIn.getNextEntry();
			}
			zipIn.close();
			if (out != null) {
				return new ByteArrayInputStream(out.toByteArray());
			} else {
				return null;
			}
		} 
		catch(IOException e) {
			throw new PackException(PackException.UNZIP_ERROR, e.getMessage());
		}
	}
	
	/**
	 * unpack - Bootstrap unpack. 
	 * 		Do not depend on any others.
	 * 
	 * @param 	Pkg - name of the package
	 *			DumpDir - the directory under which the files in the package to be dumped
	 * 
	 * @Exception PackException:
	 */
	public void unpack(String Pkg, String DumpDir) throws PackException
	{
		FileInputStream pkgFile = null;
		try{
			pkgFile = new FileInputStream(Pkg);
			unpack(pkgFile, DumpDir);
		}
		catch(Exception e){
			if(e instanceof PackException)
				throw (PackException)e;
			
			if(e.getMessage() != null && !"".equals(e.getMessage()))
				throw new PackException(PackException.INV_PKG_FORMAT, e.getMessage());
			else
				throw new PackException(PackException.INV_PKG_FORMAT, e.getCause() == null ? "" : e.getCause().getMessage());
		}
		return;
	}

	/**
	 * retrievePkgAdpName - Retrieves the package's adaptor name.
	 * This information is provided by the package file on the InputStream
	 *	
	 * @param 	PkgInputStrm - the InputStream of pkg file
	 * @Exception	PackException: 
	 */
	public String retrievePkgAdpName(InputStream PkgInputStrm) throws PackException {
		
		ZipInputStream zipIn = null;
		String adpName = null;
		ZipEntry entry;
		try {
			zipIn = new ZipInputStream(PkgInputStrm);

			entry = zipIn.getNextEntry();
			while (entry != null) {
				String entryName = entry.getName();
				if(entryName.endsWith(".adp") && entryName.indexOf("/") < 0 && entryName.indexOf("\\") < 0){
					adpName = entryName.substring(0, entryName.length() - ".adp".length());
					break;
				}
				entry = zipIn.getNextEntry();
			}
			if(adpName == null)
				throw new PackException(PackException.INV_PKG_FORMAT,"Not found .adp file.");
			
			//Check adaptor name and zip file name.
			Adaptor adp = AdaptorReader.getInstance().loadAdaptor(zipIn);
			if(!adpName.equals(adp.getName()))
				throw new PackException(PackException.INV_PKG_FORMAT,"Adaptor name not equals to pkg adaptor name.");
			
		} catch (Exception e) {
			if(e instanceof PackException)
				throw (PackException)e;
			if(e.getMessage() != null && !"".equals(e.getMessage()))
				throw new PackException(PackException.INV_PKG_FORMAT, e.getMessage());
			else
				throw new PackException(PackException.INV_PKG_FORMAT, e.getCause() == null ? "" : e.getCause().getMessage());
		}
		finally{
			try{
				if (zipIn != null) 
					zipIn.close();
			}catch(Exception e){
			}
		}
		
		return adpName;
	}

	/**
	 * getAllEntryName - get all entry name.
	 * 
	 * @param 	pkg - name of the package
	 * @Exception PackException:
	 */
  public List getAllEntryName(String pkg) throws PackException {
	List l = new ArrayList();
	
	try {
		ZipInputStream zipIn = new ZipInputStream(new FileInputStream(pkg));
		ZipEntry entry = zipIn.getNextEntry();
		while(entry != null) {
				String entryName = entry.getName().replace('/', 
															File.separatorChar);
				l.add(entryName);
				entry = zipIn.getNextEntry();
			}
		
		zipIn.close();
	} 
	catch(IOException e) {
		throw new PackException(PackException.UNZIP_ERROR, e.getMessage());
	} 
	
	return l;
  }

	public void main(String[] argvs) {
		try{
			FileInputStream input = new FileInputStream("d:\\test\\taskadaptor.pkg");
			InputStream s = this.getPrjAdpInputStream(input, "taskadaptor", false);
			input.close();
			IAdaptorReader ar = AdaptorReader.getInstance();
			Adaptor adp = ar.loadAdaptor(s);
			s.close();
			System.out.println(adp.getVersion().getMajor() + " " + adp.getVersion().getMinor());
			
			input = new FileInputStream("d:\\test\\demo_market.pkg");
			s = this.getPrjAdpInputStream(input, "demo_market", true);
			input.close();
			IProjectReader reader = ProjectReader.getInstance();
			Project prj = reader.loadProject(s);
			System.out.println(prj.getVersion().getMajor() + " " + prj.getVersion().getMinor());
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
