/*
 * Finds the generated zip inside a subfolder of the JVM temp directory and wraps a file as a
 * Spring resource for download; findFile checks and searches the folder, and toInputStreamResource
 * opens the file it returns.
 */
package br.com.welmeren.hfp.billet;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.core.io.InputStreamResource;

public class BilletDownload {
	
	private String tmpFolder = System.getProperty("java.io.tmpdir");
	
	public InputStreamResource toInputStreamResource(File file) throws Exception {
		 
		return new InputStreamResource(new FileInputStream(file));
	}
	
	public File findFile(String tmpGeneratedFolder) throws Exception {
		Path basePath = Paths.get(tmpFolder).toAbsolutePath().normalize();
		// Normalizing resolves "..", so a name like "../x" lands outside the base and fails
		// startsWith; an empty name equals the base and is rejected.
		Path tmpPath = Paths.get(tmpFolder + "/" + tmpGeneratedFolder).toAbsolutePath().normalize();
		  
		if (!tmpPath.startsWith(basePath) || tmpPath.equals(basePath) || !Files.isDirectory(tmpPath)) {
			throw new Exception("Pasta temporária inválida");
		}
		
		List<String> files;
		
		try (Stream<Path> walk = Files.walk(tmpPath)) {

			// The walk descends into nested folders too, and the suffix test matches any name
			// ending in "zip".
			files = walk.filter(p -> !Files.isDirectory(p))
	        .map(p -> p.toString())
	        .filter((f) -> f.endsWith("zip"))
	        .collect(Collectors.toList());
		}
		
		if (files.size() == 0) {
			throw new Exception("Nenhum arquivo encontrado para download. Tente gerar novamente.");
		}
		
		// If several match, the first in walk order is returned, which is not sorted.
		return new File(files.get(0));
	}
}
