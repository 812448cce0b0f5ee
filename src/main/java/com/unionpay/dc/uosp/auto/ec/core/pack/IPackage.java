package com.unionpay.dc.uosp.auto.ec.core.pack;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

public interface IPackage {

	/**
	 * retrievePkgPrjName - Retrieves the package's project name.
	 * This information is provided by the package file on the InputStream
	 *	
	 * @param 	PkgInputStrm - the InputStream of pkg file
	 * @Exception	PackException: 
	 */
	String retrievePkgPrjName(InputStream PkgInputStrm) throws PackException;

	
	/**
	 * RetrievePkgInfo - Retrieves the package information including package's project name or adaptor name.
	 * This information is provided by the package file. 
	 *	
	 * @param 	PkgFile - the pkg file where the package is
	 * @Exception	PackException: 
	 */
	Package.PkgInfo retrievePkgInfo(File PkgFile) throws PackException;
	
	/**
	 * PackEmptyPkg - Packages an empty package file.
	 *	
	 * @param 	PrjAdpName - The name of package file.
	 * 			Pkg - the output stream where the package will be sent.
	 * @Exception	PackException: 
	 */
	void packEmptyPkg(String PrjAdpName, byte[] PrjAdp, OutputStream Pkg) throws PackException;

	
	/**
	 * pack - Create a package from the designated files given in the NameAppPairs.
	 * 
	 * @param 	Pkg - the driver where the package to be written.
	 * 			NameAppPairs - HashMap, key: relative file name, value: app (i.e., path) 
	 *  
	 * @Exception	PackException: 
	 */
	void pack(String Pkg, HashMap NameAppPairs) throws PackException;
	
	/**
	 * pack - Create a package from the designated files given in the NameAppPairs.
	 * 
	 * @param 	NameAppPairs - HashMap, key: relative file name, value: app (i.e., path) 
	 *          OutputStream - output stream for the package
	 *  
	 * @Exception	PackException: 
	 */
	void pack(HashMap NameAppPairs, OutputStream OutStream) throws PackException;

	
	/**
	 * unpack - Unpacking a package
	 * 
	 * @param 	Pkg - name of the package
	 *			DumpDir - the directory under which the files in the package to be dumped
	 * 
	 * @Exception PackException:
	 */
	void unpack(InputStream Pkg, String DumpDir) throws PackException;

	/**
	 * getPrjAdpInputStream - Find and return a inputstream of specific project or adaptor.
	 * 
	 * @param 	Pkg - InputStream of the package
	 *			name - the simple name of project or adaptor
	 *			isPrj - if get the inputstream of project or adaptor
	 * 
	 * @Exception PackException:
	 */
	ByteArrayInputStream getPrjAdpInputStream(InputStream Pkg, String name, boolean isPrj) throws PackException;

	/**
	 * unpack - Bootstrap unpack.
	 * 		Do not depend on any others.
	 * 
	 * @param 	Pkg - name of the package
	 *			DumpDir - the directory under which the files in the package to be dumped
	 * @Exception PackException:
	 */
	void unpack(String Pkg, String DumpDir) throws PackException;
	
	/**
	 * retrievePkgAdpName - Retrieves the package's adaptor name.
	 * This information is provided by the package file on the InputStream
	 *	
	 * @param 	PkgInputStrm - the InputStream of pkg file
	 * @Exception	PackException: 
	 */
	String retrievePkgAdpName(InputStream PkgInputStrm) throws PackException;

	/**
	 * getAllEntryName - get all entry name.
	 * 
	 * @param 	pkg - name of the package
	 * @Exception PackException:
	 * @return 所有pkg文件的文件名列表
	 */
	List getAllEntryName(String pkg) throws PackException;
}
