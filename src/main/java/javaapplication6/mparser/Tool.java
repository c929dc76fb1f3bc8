/*
 * Static helpers that work on the parsed constraint model: a root ASTpair whose left part holds
 * declarations and whose right part holds constraints. builtdvar and extractdvar store on each
 * constraint the declared variable names it uses, and enumerateConstr gives top-level constraints
 * consecutive sharp numbers. CC then reads both the dvar arrays and those numbers to pick the
 * constraints that touch two name sets, so both passes must run before it. Other methods write
 * constraints into numbered ctN.mod files, build a temporary model and data file for a solver run,
 * or highlight the text of chosen files. Name arrays are joined with fusionTab, which treats null
 * as empty, so null here usually means "no names".
 */
package javaapplication6.mparser;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;

import javaapplication6.Utile;
import javaapplication6.ast.ASTbinary;
import javaapplication6.ast.ASTblock;
import javaapplication6.ast.ASTconstr;
import javaapplication6.ast.ASTdvar;
import javaapplication6.ast.ASTexpr;
import javaapplication6.ast.ASTforall;
import javaapplication6.ast.ASTifthen;
import javaapplication6.ast.ASTifthenelse;
import javaapplication6.ast.ASTnode;
import javaapplication6.ast.ASTpair;

public class Tool {	
	
	/**
	 * Both arguments must be ASTpair nodes and only their right children are used: the right child
	 * of left is searched for inside the constraints under the right child of right.
	 */
	public static void existsAggregation(ASTnode left,ASTnode right){
		ASTpair pair_left=(ASTpair)left;
		ASTpair pair_right=(ASTpair)right;
		verifAgg(pair_left.right,pair_right.right);	
	}
	/**
	 * Walks C down through blocks and two-part constraints; for each forall, if-then, if-then-else
	 * or one-part constraint it runs an ExistsInM search for node and calls negate() on that
	 * constraint when found is set. Other node kinds are ignored.
	 */
	public static void verifAgg(ASTnode node,ASTnode C){
		
		if(C instanceof ASTblock){
			ASTblock block= (ASTblock) C;
			Tool.verifAgg(node,block.constr);
		}
		else if(C instanceof ASTforall){
			ASTforall fa=(ASTforall) C;
			ExistsInM findagg= new ExistsInM(node,fa);
			if(findagg.found) fa.negate();
		}
		else if(C instanceof ASTifthen){
			ASTifthen ifthen=(ASTifthen) C;
			ExistsInM findagg= new ExistsInM(node,ifthen);
			if(findagg.found) ifthen.negate();
		}
		else if(C instanceof ASTifthenelse){
			ASTifthenelse ifthenelse=(ASTifthenelse) C;
			ExistsInM findagg= new ExistsInM(node,ifthenelse);
			if(findagg.found) ifthenelse.negate();
		}
		else if(C instanceof ASTconstr){
			ASTconstr ctr=(ASTconstr)C;
			// A non-null constr2 marks a two-part constraint, so each half is searched and negated
			// on its own.
			if( ctr.constr2!=null) {
				verifAgg(node,ctr.constr1);
				verifAgg(node,ctr.constr2);
			}
			else{ 
				ExistsInM findagg= new ExistsInM(node,ctr);
				if(findagg.found) ctr.negate();
			}
		}
	}
	/**
	 * Returns the names of the ASTdvar nodes under a tree of ASTpair nodes, left before right; any
	 * other node gives null, which fusionTab drops, so a tree with no ASTdvar gives null, not an
	 * empty array. Example: pair(dvar x, pair(dvar y, other)) gives {"x","y"}.
	 */
	public static String [] dvarSearch(ASTnode node){
	
		if(node instanceof ASTpair){
			ASTpair temp=(ASTpair)node;
			return Tool.fusionTab(dvarSearch(temp.left),dvarSearch(temp.right));
		}
		else if (node instanceof ASTdvar){
			ASTdvar temp=(ASTdvar)node;
			String[] val =new String[] {temp.name.toString()};
			
			return val;
		}
		return null;
	}
	/**
	 * node must be an ASTpair: the names declared in its left part become the filter for every
	 * constraint in its right part.
	 */
	public static void constrVar(ASTnode node){
		ASTpair pair= (ASTpair) node;
		String[] variableList=dvarSearch(pair.left);
		builtdvar(pair.right,variableList);
	}
	/**
	 * Descends through pairs, blocks and forall bodies and fills dvar on the nodes it reaches.
	 * Rule 0 constraints store the names of their expression found in vdec; if-then nodes copy the
	 * dvar of their then-part, and if-then-else nodes merge both branches. The casts require those
	 * branches to be ASTconstr.
	 */
	public static void builtdvar(ASTnode node,String[] vdec){
		if(node instanceof ASTpair){
			ASTpair temp=(ASTpair)node;
			Tool.builtdvar(temp.left,vdec);
			Tool.builtdvar(temp.right,vdec);
		}
		else if(node instanceof ASTblock){
			ASTblock temp=(ASTblock) node;
			Tool.builtdvar(temp.constr,vdec);
		}
		else if(node instanceof ASTforall){
			ASTforall temp=(ASTforall) node;
			Tool.builtdvar(temp.body,vdec);
		}
		else if(node instanceof ASTifthen){
			ASTifthen temp=(ASTifthen) node;
			// The branch must be filled first so that its dvar is set before it is copied onto the
			// if-then node.
			Tool.builtdvar(temp.statementif,vdec);	
			ASTconstr temp2=(ASTconstr)temp.statementif;
			temp.dvar=temp2.dvar;
		}
		else if(node instanceof ASTifthenelse){
			ASTifthenelse temp=(ASTifthenelse) node;
			Tool.builtdvar(temp.statementif,vdec);
			Tool.builtdvar(temp.statementelse,vdec);
			ASTconstr temp2=(ASTconstr)temp.statementif;
			ASTconstr temp3=(ASTconstr)temp.statementelse;
			temp.dvar=Tool.fusionTab(temp2.dvar,temp3.dvar);
		}
		else if(node instanceof ASTconstr) {
			ASTconstr temp=(ASTconstr) node;
			// Rule 0 is the only case that stores names directly; rules 1 and 2 descend into
			// constr1.
			switch(temp.rule){
				case 0: temp.dvar=extractdvar(temp.expr,vdec); break;
				case 1:	Tool.builtdvar(temp.constr1,vdec); break;
				case 2:	Tool.builtdvar(temp.constr1,vdec); break;
			}
			
			// Labelled constraints descend into constr1, two-part ones into both parts, and the
			// listed global constraints into expr. When label and constr2 are both null, nodelabel
			// must be non-null.
			if(temp.label!=null){
				Tool.builtdvar(temp.constr1,vdec);	
			}
			else if(temp.constr2 != null){
				Tool.builtdvar(temp.constr1,vdec);
				Tool.builtdvar(temp.constr2,vdec);
			}
			else if(temp.nodelabel.equals("alldiff")){
				Tool.builtdvar(temp.expr,vdec);
			}
			else if(temp.nodelabel.equals("allmindistance")){
				Tool.builtdvar(temp.expr,vdec);
			}
			else if(temp.nodelabel.equals("allowed")){
				Tool.builtdvar(temp.expr,vdec);
			}
			else if(temp.nodelabel.equals("forbidden")){
				Tool.builtdvar(temp.expr,vdec);
			}
			else if(temp.nodelabel.equals("inverse")){
				Tool.builtdvar(temp.expr,vdec);
			}
			else if(temp.nodelabel.equals("pack")){
				Tool.builtdvar(temp.expr,vdec);
			}
		}
	}
	/**
	 * Collects the identifiers of an expression that are in vdec, in traversal order with
	 * duplicates kept; the ASTexpr rule picks which sub-expressions are searched, and unlisted
	 * rules or node kinds give null. Example: an ASTbinary whose left is a rule 4 node for x and
	 * whose right is an ASTbinary of rule 4 nodes y and k, with vdec {"x","y"}, yields {"x","y"}:
	 * k gives null and fusionTab drops it.
	 */
	public static String[] extractdvar(ASTnode node, String[] vdec){
		if(node instanceof ASTbinary){
			return Tool.fusionTab( extractdvar(((ASTbinary)node).left,vdec), extractdvar(((ASTbinary)node).right,vdec));
		}
		else if(node instanceof ASTexpr){
			ASTexpr temp=(ASTexpr)node;
			
			switch(temp.rule){
				case 1:	return extractdvar(temp.expr1,vdec);
				case 2:	return Tool.fusionTab(Tool.fusionTab(extractdvar(temp.expr1,vdec),extractdvar(temp.expr2,vdec)),extractdvar(temp.expr3,vdec));
				case 3:	return Tool.fusionTab(extractdvar(temp.expr1,vdec),extractdvar(temp.expr2,vdec));
				// Rule 4 has only an identifier, kept when it is declared; vdec must be non-null
				// because its length is read without a check.
				case 4:	for(int i=0;i<vdec.length;i++){ if(vdec[i].equals(temp.ident.toString())) {return new String[] {vdec[i]};}}return null;
				// Rule 5 keeps the names of expr1 first and appends the identifier only if it is
				// declared.
				case 5:	String[] retour= extractdvar(temp.expr1,vdec);
						for(int i=0;i<vdec.length;i++){ 
							if(vdec[i].equals(temp.ident.toString())) {
								return Tool.fusionTab(retour,new String[] {vdec[i]});
							}
						} 
						return retour;
				// If ident is not in vdec (an index or a parameter), retour1 stays null and only
				// the variables of the index expression are kept.
				case 6:	String[] retour1=null;
						for(int i=0;i<vdec.length;i++){ 
							if(vdec[i].equals(temp.ident.toString())) {
								retour1=new String[] {vdec[i]};
								break;
							}
						}
						String[] retour2= extractdvar(temp.expr1,vdec);
						return Tool.fusionTab(retour1,retour2);
				case 8:	return Tool.fusionTab(extractdvar(temp.expr1,vdec),extractdvar(temp.expr2,vdec));
				case 9:	return Tool.fusionTab(Tool.fusionTab(extractdvar(temp.expr1,vdec),extractdvar(temp.expr2,vdec)),extractdvar(temp.expr3,vdec));
				case 10: return extractdvar(temp.expr1,vdec);
				case 11: return extractdvar(temp.expr1,vdec);
				case 12: return extractdvar(temp.expr1,vdec);
				case 13: return Tool.fusionTab(Tool.fusionTab(extractdvar(temp.expr1,vdec),extractdvar(temp.expr2,vdec)),extractdvar(temp.expr3,vdec));
				case 14: return extractdvar(temp.expr1,vdec);
				case 15: return Tool.fusionTab(extractdvar(temp.expr1,vdec),extractdvar(temp.expr2,vdec));
				case 16: return extractdvar(temp.expr1,vdec);
				case 17: return extractdvar(temp.expr1,vdec);
				case 18: return Tool.fusionTab(extractdvar(temp.expr1,vdec),extractdvar(temp.expr2,vdec));
				case 20: return Tool.fusionTab(Tool.fusionTab(extractdvar(temp.expr1,vdec),extractdvar(temp.expr2,vdec)),extractdvar(temp.expr3,vdec));
				case 21: return extractdvar(temp.expr1,vdec);
			} 
		}
		return null;
	}
	/**
	 * Numbers top-level constraints from sharp upward, left to right, and returns the next free
	 * number. Foralls, if-thens, if-then-elses, elementary constraints and rules 1 and 2 each take
	 * one number without looking inside; two-part constraints are split and blocks pass through.
	 * Example: pair(forall, pair(c1, c2)) with sharp 0 sets 0, 1 and 2 and returns 3.
	 */
	public static int enumerateConstr(ASTnode node, int sharp){
		if(node instanceof ASTpair){
			ASTpair temp=(ASTpair)node;
			sharp=Tool.enumerateConstr(temp.left,sharp);
			return Tool.enumerateConstr(temp.right,sharp);
		}
		else if(node instanceof ASTforall){
			ASTforall temp=(ASTforall) node;
			temp.sharp=sharp;
			sharp++;
			return sharp;
		}
		else if(node instanceof ASTifthen){
			ASTifthen temp=(ASTifthen) node;
			temp.sharp=sharp;
			sharp++;
			return sharp;
		}
		else if(node instanceof ASTifthenelse){
			ASTifthenelse temp=(ASTifthenelse) node;
			temp.sharp=sharp;
			sharp++;
			return sharp;
		}
		else if(node instanceof ASTconstr){
			ASTconstr temp=(ASTconstr)node;
			
			if(temp.nodelabel.equals("elementary") || temp.rule==1 || temp.rule==2){
				temp.sharp=sharp;
				sharp++;
				return sharp;
			}
			else if(temp.rule==10){
				// For rule 10 the number held before this pass is saved in sharp2 before being
				// replaced.
				temp.sharp2=temp.sharp;
				temp.sharp=sharp;
				sharp++;
				return sharp;
			}
			else if(temp.constr2 != null){
				sharp=Tool.enumerateConstr(temp.constr1,sharp);	
				return Tool.enumerateConstr(temp.constr2,sharp);
			}
		}
		else if(node instanceof ASTblock){
			ASTblock temp=(ASTblock) node;
			return Tool.enumerateConstr(temp.constr,sharp);
		}
		return sharp;
	}
	/**
	 * Returns the names of Vdec that are not in Vuser, in Vdec order, or null when every name is
	 * in Vuser. Example: Vdec {"a","b","c"} and Vuser {"b"} give {"a","c"}.
	 */
	public static String[] extendVar(String[] Vuser, String[]Vdec){
		String[] Vext=null;
		boolean find=false;
		
		for(int i=0;i<Vdec.length;i++){
			for(int j=0; !find && j< Vuser.length;j++){
				if(Vdec[i].equals(Vuser[j])){ find=true;}
			}
			if(!find){
				Vext=Tool.fusionTab(Vext,new String[] {Vdec[i]});
			}
			// Reset for each declared name so the inner search runs again for the next one.
			find=false;
		}
		return Vext;
	}
	/**
	 * Concatenates Tab1 then Tab2 into a new array, keeping duplicates; if one side is null the
	 * other array itself is returned, and two nulls give null.
	 */
	public static String[] fusionTab(String[] Tab1, String[] Tab2){
		if(Tab1==null) return Tab2;
		if(Tab2==null) return Tab1;
		String[] Tab3 = new String [Tab1.length+ Tab2.length];
		for(int i=0;i<Tab1.length;i++){
			Tab3[i]=Tab1[i];
		}
		int lg=Tab1.length;
		for(int i=0;i<Tab2.length;i++){
			Tab3[lg+i]=Tab2[i];
		}
		return Tab3;
	}
	/**
	 * Same as the String version, for int arrays.
	 */
	public static int[] fusionTab(int[] Tab1, int[] Tab2){
		if(Tab1==null) return Tab2;
		if(Tab2==null) return Tab1;
		int[] Tab3 = new int [Tab1.length+ Tab2.length];
		for(int i=0;i<Tab1.length;i++){
			Tab3[i]=Tab1[i];
		}
		int lg=Tab1.length;
		for(int i=0;i<Tab2.length;i++){
			Tab3[lg+i]=Tab2[i];
		}
		return Tab3;
	}
	/**
	 * Stacks the rows of Mat2 under those of Mat1; the width of every result row is the length of
	 * Mat1's first row.
	 */
	public static int[][] fusionMat(int[][] Mat1,int[][] Mat2){
		if(Mat1==null || Mat1.length==0 )return Mat2;
		if(Mat2==null || Mat1.length==0 )return Mat1;
		int[][] Mat3 = new int [Mat1.length+ Mat2.length][Mat1[0].length];
		for(int i=0;i<Mat1.length;i++){
			for(int j=0;j<Mat1[0].length;j++){
				Mat3[i][j]=Mat1[i][j];
			}
		}
		int lg1=Mat1.length;
		int lg2=Mat1[0].length;
		for(int i=0;i<Mat2.length;i++){
			for(int j=0;j<Mat2[0].length;j++){
				Mat3[lg1+i][j]=Mat2[i][j];
			}
		}
		return Mat3;
	}
	
	/**
	 * Keeps from data text d only the declarations whose name is in Vext. For each one the name is
	 * read up to '=', the text up to '[' is copied as is, and after '[' each run of spaces becomes
	 * one comma up to and including ';'. Example: "x = [1  2 3];" with Vext {"x"} gives "x =
	 * [1,2,3];". declmem holds where the next declaration starts.
	 */
	public static String dataTreat(String d, String[]Vext){
		String result="";
		String value="";
		String ident="";
		Boolean stop=false;
		
		int i=0;
		int declmem=0;
		
		while(i<d.length()){
			// Scans from the start of the current declaration up to '=' and keeps every character
			// except newlines; the spaces around the name are trimmed before present() looks it
			// up in Vext.
			for(i=declmem;i<d.length() && d.charAt(i)!='=';i++) {
				if( d.charAt(i)!='\n') ident +=d.charAt(i);
			}
			for(i=declmem;i<d.length() && d.charAt(i)!='[';i++) {
				value+=d.charAt(i);
			}
			
			// When no '[' follows the current start, the loop ends and the rest of d is not
			// copied.
			if(i>=d.length() && !stop){
				stop=true;
				value="";
				break;
			}
			
			for(; i<d.length() && d.charAt(i)!=';';i++) {
				if(d.charAt(i)==' '){
					value+=',';
					while( i+1<d.length() && d.charAt(i+1)==' ') {i++;}
				}
				else{value+=d.charAt(i);}
			}
			// The ';' is kept and the next declaration starts just after it.
			if(d.charAt(i)==';') {value+=d.charAt(i); declmem=i+1;}
			
			if(Tool.present(Vext,ident.trim())){
				result+=value;
			}
			value="";
			ident="";
		}
		return result;
	}
	
	
	/**
	 * Writes a temporary model holding "using CP;", the left part's declarations with the Vext
	 * variables read from data, the right part's constraints and a final execute block that writes
	 * "#END". It copies dfile to the data file and appends V filtered by dataTreat. If the
	 * filtered data is empty it returns true without solving; otherwise it returns OPLsolve.solve
	 * after the solver run.
	 */
	public static boolean check(ASTnode node,String dfile,String[] Vext, String V)throws IOException{
		String Pfile="../TEMP/_P.mod";
		String Dfile="../TEMP/_D.dat";
		// Both temporary files are deleted first so that no output from an earlier call is left in
		// them.
		new DeleteFile(new File(Pfile)); new DeleteFile(new File(Dfile));
		// Driver.afficher takes no file name, so the target is chosen beforehand through
		// Driver.dirFileName.
		Driver.dirFileName=Pfile;
		Driver.opl_Print("using CP;\n",Pfile);
		
		ASTpair pair=(ASTpair)node;
		Tool.afficher(pair.left,Vext,Pfile); 
		Driver.afficher(pair.right,0);
		Driver.opl_Print("\n}",Pfile);
		String Display="\nexecute{\n";
		Display+="write(\"#END\"); }";
		
		Driver.opl_Print(Display,Pfile);
				
		File F1=new File(dfile);
		File F2=new File(Dfile);
		
		NegatedConstr.copyFile(F1,F2);
		// V is reused for the filtered data; only the local parameter changes.
		V=Tool.dataTreat(V, Vext);
		
		if(V.equals("")) return true;
		Driver.opl_Print(V,Dfile);
		
		new OPLsolve();
		OPLsolve.solve(Pfile,Dfile,true);	
		return OPLsolve.solve;
	}
	/**
	 * Prints a declaration tree into Pfile. A decision variable named in Vext is written as "type
	 * name dims =...;" so its value comes from the data file; other variables and nodes are
	 * printed by Driver.afficher unchanged. Vext must be non-null.
	 */
	static void afficher(ASTnode node,String[] Vext, String Pfile) throws IOException{
		Driver.dirFileName=Pfile;
		if (node instanceof ASTpair){
			ASTpair pair= (ASTpair)node;
			Tool.afficher(pair.left,Vext,Pfile);
			Tool.afficher(pair.right,Vext,Pfile);
		}
		else if (node instanceof ASTdvar){
			ASTdvar dvar=(ASTdvar)node;
			boolean find=false;
			for(int i=0;i< Vext.length;i++){
				if(Vext[i].equals(dvar.name.toString())) {find=true;break;}
			}
			if(find) {
				Driver.opl_Print(dvar.type.nodelabel+" ",Pfile);
				Driver.afficher(dvar.name, 0);
				Driver.afficher(dvar.dim, 0); 
				Driver.opl_Print("=...;\n",Pfile);
			}
			else{
				Driver.afficher(dvar, 0);
			}
		}
		else{
			Driver.afficher(node, 0);
		}
	}
	/**
	 * Linear search for S; a null table holds nothing and gives false.
	 */
	static boolean present(String Tab[], String S){
		if(Tab==null) return false;
		for(int i=0;i<Tab.length;i++){
			if(Tab[i].equals(S)) return true;
		}
		return false;
	}
	/**
	 * Turns Date.toString() into a stamp usable in names: space-separated fields are joined with
	 * '_' and each ':' becomes '-'.
	 */
	public static String now(){
		String now="";
		Date T = new Date();
		now+=T.toString();
		
		String[] retour=now.split(" ");
		now=retour[0];
		for(int i=1;i<retour.length;i++){
			now+="_"+retour[i];
		}
		retour=now.split(":");
		now=retour[0];
		for(int i=1;i<retour.length;i++){
			now+="-"+retour[i];
		}
		return now;
	}
	/**
	 * Hours, minutes and seconds from the deprecated Date getters, joined with ':' and without
	 * zero padding.
	 */
	public static String time(){
		Date T = new Date();
		return T.getHours()+":"+T.getMinutes()+":"+T.getSeconds();
	}
	/**
	 * Parses integers separated by single spaces; an empty string gives an empty array, and an
	 * empty field between two spaces makes parseInt throw.
	 */
	public static int[] StoTINT(String S) {
		String[] Tab1=S.split(" ");
		int[] Tab=new int[Tab1.length];
		if(Tab1[0].equals("") ) return new int[0];
		for(int i=0;i< Tab1.length;i++){
			Tab[i]=Integer.parseInt(Tab1[i]);
		}
		return Tab;
	}
	/**
	 * Writes each top-level constraint to its own file dir + "ct" + n + ".mod", numbering from
	 * compt, and returns the next free number. Foralls, if-thens, if-then-elses and rule 0 or 10
	 * constraints each take one file; other constraints recurse into constr1, then write constr2
	 * whole. Example: dir "out/", compt 1 and pair(c1, forall) write ct1.mod and ct2.mod and
	 * return 3.
	 */
	public static int CTfiles(ASTnode node,String dir, int compt) throws IOException{
		// Set on entry for leaf nodes; recursive calls overwrite it, so it is set again before
		// constr2 is written.
		Driver.dirFileName=dir + "ct" + compt + ".mod";
		
		if (node instanceof ASTpair){
			ASTpair pair= (ASTpair)node;
			int temp=Tool.CTfiles(pair.left,dir,compt);
			return Tool.CTfiles(pair.right,dir,temp);
		}
		else if (node instanceof ASTblock){
			ASTblock temp=(ASTblock) node;
			return Tool.CTfiles(temp.constr,dir,compt);
		}
		else if (node instanceof ASTforall){
			ASTforall temp=(ASTforall) node;
			Driver.afficher(temp,0);
			return compt + 1;
		}
		else if (node instanceof ASTifthen){
			ASTifthen temp=(ASTifthen) node;
			Driver.afficher(temp,0);
			return compt+1;
		}
		else if (node instanceof ASTifthenelse){
			ASTifthenelse temp=(ASTifthenelse) node;
			Driver.afficher(temp,0);
			return compt+1;
		}
		else if (node instanceof ASTconstr){
			ASTconstr temp=(ASTconstr) node;
			if(temp.rule==0 || temp.rule==10){
				Driver.afficher(temp,0);
				compt+=1;
				return compt;
			}
			else{
				compt=Tool.CTfiles(temp.constr1,dir,compt);
			
				// After constr1 has used its numbers, constr2 is written to the file for the
				// current number. A labelled constraint has no constr2: its one number was taken
				// by constr1.
				Driver.dirFileName=dir + "ct" + compt + ".mod"; 
				if( temp.constr2!=null){
					Driver.afficher(temp.constr2,0);
					compt+=1;
				}
				return compt;
			}
		}
		return compt;
	}
	
	/**
	 * Like CTfiles but goes inside foralls, if-then and if-then-else branches and blocks, so each
	 * rule 0 constraint gets its own file; rule -1 visits both parts, and other rules write
	 * nothing and keep compt. A print error is logged and the number is still used.
	 */
	static int elemCT(ASTnode node,String dirFileName,int compt){
		if (node instanceof ASTpair){
			ASTpair pair= (ASTpair)node;
			int temp=Tool.elemCT(pair.left,dirFileName,compt);
			return Tool.elemCT(pair.right,dirFileName,temp);
		}
		else if (node instanceof ASTforall){
			ASTforall temp=(ASTforall) node;
			return Tool.elemCT(temp.body,dirFileName,compt);
		}
		else if (node instanceof ASTblock){
			ASTblock temp=(ASTblock) node;
			return Tool.elemCT(temp.constr,dirFileName,compt);
		}
		else if (node instanceof ASTifthenelse){
			ASTifthenelse temp=(ASTifthenelse) node;
			int temp1=Tool.elemCT(temp.statementif,dirFileName,compt);
			return Tool.elemCT(temp.statementelse,dirFileName,temp1);
		}
		else if (node instanceof ASTifthen){
			ASTifthen temp=(ASTifthen) node;
			return Tool.elemCT(temp.statementif,dirFileName,compt);
		}
		else if (node instanceof ASTconstr){
			ASTconstr temp=(ASTconstr) node;
			
			switch(temp.rule){
	
				case 0:
					Driver.dirFileName=dirFileName + "ct" + compt + ".mod"; 
					try { Driver.afficher(temp,0);} 
					catch (IOException e) {
						e.printStackTrace();
					}
					compt+=1; 
					return compt;
				case -1: 	
						int temp1=Tool.elemCT(temp.constr1,dirFileName,compt); 
						
						return Tool.elemCT(temp.constr2,dirFileName,temp1);
				default : 
			}
			
		}
		return compt;
	}
	/**
	 * Returns the numbers of rule 0 or 10 constraints whose dvar holds at least one name of dcons
	 * and at least one of allvar. The number comes from the nearest enclosing node whose sharp is
	 * not -1, otherwise from the caller's sharp. Example: a forall numbered 4 holding c with dvar
	 * {"x","y"}, dcons {"x"} and allvar {"y"} gives {4}, and a second match in the same forall
	 * gives {4,4}.
	 */
	public static int[] CC(ASTnode node,String[] dcons,String[] allvar, int sharp){
		if(node instanceof ASTpair){
			ASTpair temp=(ASTpair)node;
			return Tool.fusionTab(Tool.CC(temp.left,dcons,allvar,sharp),Tool.CC(temp.right,dcons,allvar,sharp)); 
		}
		if(node instanceof ASTblock){
			ASTblock temp=(ASTblock) node;
			return Tool.CC(temp.constr,dcons,allvar,sharp); 
		}
		if(node instanceof ASTforall){
			ASTforall temp= (ASTforall) node;
			if(temp.sharp!=-1) sharp=temp.sharp;
			return Tool.CC(temp.body,dcons,allvar,sharp); 
		}
		if(node instanceof ASTifthenelse){
			ASTifthenelse temp=(ASTifthenelse) node;
			if(temp.sharp!=-1) sharp=temp.sharp;
			return Tool.fusionTab(Tool.CC(temp.statementif,dcons,allvar,sharp),Tool.CC(temp.statementelse,dcons,allvar,sharp)); 
		}
		if(node instanceof ASTifthen){
			ASTifthen temp=(ASTifthen) node;
			if(temp.sharp!=-1) sharp=temp.sharp;
			return Tool.CC(temp.statementif,dcons,allvar,sharp); 
		}
		else if(node instanceof ASTconstr){
			ASTconstr temp=(ASTconstr) node;
			if(temp.sharp!=-1) sharp=temp.sharp;
			if(temp.rule==0 || temp.rule==10){
				boolean var=false;
				boolean dec=false;
				
				for(int i=0; !dec && i<dcons.length;i++){
					dec=present(temp.dvar,dcons[i]);
				}
				// A null allvar leaves var false, so no constraint matches.
				if(allvar!=null){
					for(int i=0; !var && i<allvar.length;i++){
						var=present(temp.dvar,allvar[i]);
					}
				}
				if(dec&&var) {
					int[] Cc={sharp};
					return Cc;
				}
				else{ return new int[0];}
			}
			else return Tool.fusionTab(Tool.CC(temp.constr1,dcons,allvar,sharp),Tool.CC(temp.constr2,dcons,allvar,sharp));
		}
		return new int[0];
	}
	
	/**
	 * Joins every line of the file with no separator; on any error the message goes to standard
	 * error and the text read so far is returned, possibly empty.
	 */
	public static String readFile(String dirFileName){
		String texte="";
		try{
			FileInputStream fstream = new FileInputStream (dirFileName);
			DataInputStream in = new DataInputStream (fstream);
			BufferedReader br = new BufferedReader (new InputStreamReader (in));
			String ligne;
			while ((ligne = br.readLine()) != null){
				texte+=ligne;
			}
			in.close();
		}
		catch (Exception e){
			System.err.println ("Error: " + e.getMessage());
		}
		return texte;
	}
	/**
	 * Clears earlier highlights, then for each conflict number reads dirFile/ctN.mod and
	 * highlights that text in R in light red.
	 */
	public static void paint(String dirFile, JTextAreaHighlight R, ArrayList<Integer> conflits){
		R.eraseHighlight();
		Color col=new Color(254,183,183);
		File dossier=new File(dirFile);
		dossier.listFiles();
		String num_ct="";
		String txt="";
		for(int i=0;i<conflits.size();i++){
			txt=Utile.readFile(dirFile + "/ct" + conflits.get(i) +".mod");
			R.highlightEspaces(col,txt);
		}
	}
}
